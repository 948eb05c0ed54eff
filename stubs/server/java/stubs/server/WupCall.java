/*
 * Stand-in for the server side of the WUP protocol of the production back end: one decoded
 * request and its reply, framed exactly as com.velrodor.taf.wup.WupRequest frames them.
 */
package stubs.server;

import com.sun.net.httpserver.Headers;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A WUP call: 4-byte length, then a BasePacket (tags 1..12, no struct markers) whose sBuffer is a
 * JCE map&lt;string, bytes&gt;; each value is one parameter encoded at tag 0.
 */
public final class WupCall {

    private static final Map<String, byte[]> BUFFER_SAMPLE = new HashMap<>();

    static {
        BUFFER_SAMPLE.put("", new byte[0]);
    }

    private final BasePacket packet;
    private final Map<String, byte[]> inputs;
    private final Headers headers;
    private final Map<String, Object> outputs = new LinkedHashMap<>();
    private int ret = 0;
    private int packetRet = 0;

    private WupCall(BasePacket packet, Map<String, byte[]> inputs, Headers headers) {
        this.packet = packet;
        this.inputs = inputs;
        this.headers = headers;
    }

    /**
     * Decodes a request body; null when it is not a WUP packet.
     */
    static WupCall decode(byte[] body, Headers headers) {
        if (body == null || body.length < 6 || ByteBuffer.wrap(body).getInt() != body.length) {
            return null;
        }
        try {
            BasePacket packet = new BasePacket();
            JceInputStream is = new JceInputStream(body, 4);
            is.setEncoding("UTF-8");
            packet.readFrom(is);
            Map<String, byte[]> inputs = new HashMap<>();
            if (packet.sBuffer != null) {
                JceInputStream bs = new JceInputStream(packet.sBuffer);
                bs.setEncoding("UTF-8");
                inputs.putAll(bs.read(BUFFER_SAMPLE, 0, false));
            }
            if (packet.sServantName == null || packet.sServantName.isEmpty()) {
                return null;
            }
            return new WupCall(packet, inputs, headers);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String servant() {
        return packet.sServantName;
    }

    public String func() {
        return packet.sFuncName;
    }

    public int requestId() {
        return packet.iRequestId;
    }

    /**
     * An HTTP request header (X-GUID, X-XUA, ...), or null.
     */
    public String header(String name) {
        return headers != null ? headers.getFirst(name) : null;
    }

    public Set<String> keys() {
        return inputs.keySet();
    }

    public boolean has(String key) {
        return inputs.containsKey(key);
    }

    /**
     * Decodes the parameter under key, as the type of sample (a struct gives a new instance);
     * null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T sample) {
        byte[] b = inputs.get(key);
        if (b == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(b);
        is.setEncoding("UTF-8");
        if (sample instanceof JceStruct) {
            return (T) is.read((JceStruct) sample, 0, true);
        }
        return (T) is.read(sample, 0, true);
    }

    /**
     * The parameter under the first of the keys present (for callers that spell a key in several
     * ways, e.g. "reqhead"/"reqHead").
     */
    public <T> T get(String[] keys, T sample) {
        for (String k : keys) {
            if (inputs.containsKey(k)) {
                return get(k, sample);
            }
        }
        return null;
    }

    /**
     * Adds an output value (struct, String, number, byte[], list, map ...).
     */
    public WupCall put(String key, Object value) {
        outputs.put(key, value);
        return this;
    }

    /**
     * The return code put under "".
     */
    public WupCall ret(int code) {
        this.ret = code;
        return this;
    }

    /**
     * The packet's iRet (non-zero makes the client fail the call with "WUP failed").
     */
    public WupCall packetRet(int code) {
        this.packetRet = code;
        return this;
    }

    byte[] encodeReply() {
        Map<String, byte[]> buffers = new HashMap<>();
        for (Map.Entry<String, Object> en : outputs.entrySet()) {
            buffers.put(en.getKey(), encodeValue(en.getValue()));
        }
        buffers.put("", encodeValue(ret));
        JceOutputStream mos = new JceOutputStream();
        mos.setEncoding("UTF-8");
        mos.writeMap(buffers, 0);

        BasePacket reply = new BasePacket();
        reply.iVersion = 2;
        reply.cPacketType = 0;
        reply.iMessageType = 0;
        reply.iRequestId = packet.iRequestId;
        reply.iRet = packetRet;
        reply.sServantName = packet.sServantName;
        reply.sFuncName = packet.sFuncName;
        reply.sBuffer = mos.toByteArray();
        reply.sResultDesc = "";
        reply.context = new HashMap<>();
        reply.status = new HashMap<>();
        JceOutputStream pos = new JceOutputStream();
        pos.setEncoding("UTF-8");
        reply.writeTo(pos);
        byte[] body = pos.toByteArray();
        ByteBuffer out = ByteBuffer.allocate(body.length + 4);
        out.putInt(body.length + 4).put(body);
        return out.array();
    }

    private static byte[] encodeValue(Object value) {
        JceOutputStream os = new JceOutputStream();
        os.setEncoding("UTF-8");
        os.writeObject(value, 0);
        return os.toByteArray();
    }

    @Override
    public String toString() {
        return servant() + "." + func() + " " + inputs.keySet();
    }
}
