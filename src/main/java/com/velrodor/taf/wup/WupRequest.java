/*
 * Builds and parses remote calls named by a servant and a function, and keeps named arguments
 * inside a BasePacket. Values added with put2 stay in values until encode writes each one into its
 * own byte array. It then packs those arrays as a name-to-bytes map into the packet's sBuffer,
 * serializes the packet and adds a four-byte length prefix. decode reverses this into buffers, and
 * get decodes an entry only when asked and caches the result in values.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class WupRequest {

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final boolean[] EMPTY_BOOLEANS = new boolean[0];
    public static final short[] EMPTY_SHORTS = new short[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final double[] EMPTY_DOUBLES = new double[0];
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Template passed to the reader whenever the name-to-bytes map is read.
     */
    static final HashMap<String, byte[]> defaultBuffers = new HashMap<>();

    static {
        defaultBuffers.put("", new byte[0]);
    }

    /**
     * Encoded form of each named value: encode rebuilds it from values, while decode and
     * decodeBuffer fill it from received bytes.
     */
    final HashMap<String, byte[]> buffers;
    final HashMap<String, Object> values;

    final BasePacket packet;

    public WupRequest(String servantName, String funcName) {
        buffers = new HashMap<>();
        values = new HashMap<>();
        packet = new BasePacket();
        packet.iRet = 0;
        packet.iTimeout = 0;
        packet.cPacketType = 0;
        packet.iMessageType = 0;
        // Every new request starts at version 2; decode keeps that unless the received packet
        // carries its own version tag.
        packet.iVersion = 2;

        packet.sServantName = servantName;
        packet.sFuncName = funcName;
    }

    public int getResultCode() {
        return packet.iRet;
    }

    public byte getPacketType() {
        return packet.cPacketType;
    }

    public String getServantName() {
        return packet.sServantName;
    }

    public String getFuncName() {
        return packet.sFuncName;
    }

    public byte[] getBuffer() {
        return packet.sBuffer;
    }

    public void decodeBuffer(byte[] content) {
        packet.sBuffer = content;
        JceInputStream st = new JceInputStream(packet.sBuffer);
        st.setEncoding("UTF-8");
        // Merges into the existing buffers, so names from an earlier decode remain unless the same
        // name is read again.
        Map<String, byte[]> tmpmap = st.read(defaultBuffers, 0, false);
        if (null != tmpmap && !tmpmap.isEmpty()) {
            buffers.putAll(tmpmap);
        }
    }

    public void put2(String name, Object value) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("key is empty");
        }
        // Names starting with '.' are refused, and null values and Sets are refused after that; a
        // valid name replaces any earlier value under it.
        if (name.charAt(0) == '.') {
            throw new IllegalArgumentException("name can not start with '.', now is " + name);
        }
        if (value == null) {
            throw new IllegalArgumentException("value is null");
        }
        if (value instanceof Set<?>) {
            throw new IllegalArgumentException("value not support Set");
        }
        values.put(name, value);
    }

    /**
     * defaultValue only serves as the type template for decoding; when the name is in neither map,
     * null is returned, not defaultValue. A decoded value is cached, so later calls return the
     * same object.
     */
    public <T> T get(String name, T defaultValue) {
        if (values.containsKey(name)) {
            return (T) values.get(name);
        } else {
            byte[] buffer = null;
            if (buffers.containsKey(name)) {
                buffer = buffers.get(name);
                T value = decodeObject(buffer, defaultValue);
                values.put(name, value);
                return value;
            }
            return null;
        }
    }

    /**
     * Reads only buffers, so a value added with put2 is seen here only after encode has rebuilt
     * buffers.
     */
    public boolean getBoolean(String name, boolean defaultValue) {
        boolean b = defaultValue;
        if (buffers.containsKey(name)) {
            byte[] buffer = buffers.get(name);
            b = decodeBoolean(defaultValue, buffer);
        }
        return b;
    }

    public int getInt(String name, int defaultValue) {
        int n = defaultValue;
        if (buffers.containsKey(name)) {
            byte[] buffer = buffers.get(name);
            n = decodeInt(defaultValue, buffer);
        }
        return n;
    }

    public void putContext(String key, String value) {
        if (key != null && value != null) {
            if (packet.context == null) {
                packet.context = new HashMap<>();
            }
            packet.context.put(key, value);
        }
    }

    public byte[] encode(JceOutputStream os) {
        if (packet.sServantName == null || packet.sServantName.isEmpty()) {
            throw new IllegalArgumentException("servantName is empty");
        }
        if (packet.sFuncName == null || packet.sFuncName.isEmpty()) {
            throw new IllegalArgumentException("funcName is empty");
        }
        os.setEncoding("UTF-8");
        // Clearing first means entries that came from decode are dropped unless they are also
        // present in values.
        buffers.clear();
        if (!values.isEmpty()) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // One output stream is reused for every step, so its buffer is cleared before each
                // write; otherwise earlier bytes would end up at the start of the next array.
                os.getBuffer().clear();
                os.writeObject(entry.getValue(), 0);
                buffers.put(entry.getKey(), os.toByteArray());
            }
        }
        os.getBuffer().clear();
        os.writeMap(buffers, 0);
        packet.sBuffer = os.toByteArray();
        os.getBuffer().clear();
        packet.writeTo(os);
        byte[] bodyBuf = os.toByteArray();
        // The length prefix counts itself: a 100-byte body gives an int 104, written big-endian as
        // ByteBuffer does by default, then the body, in a 104-byte array.
        ByteBuffer _b = ByteBuffer.allocate(bodyBuf.length + 4);
        _b.putInt(bodyBuf.length + 4).put(bodyBuf);
        return _b.array();
    }

    public static WupRequest decode(byte[] data) {
        if (data == null || data.length < 4) {
            throw new IllegalArgumentException("bad package");
        }
        // Null names are accepted here because the name checks run only in encode.
        WupRequest request = new WupRequest(null, null);
        // Reading starts after the four-byte length prefix, which is skipped rather than compared
        // with data.length.
        JceInputStream is = new JceInputStream(data, 4);
        is.setEncoding("UTF-8");
        request.packet.readFrom(is);
        if (request.packet.sBuffer != null) {
            is.reset(request.packet.sBuffer);
            Map<String, byte[]> tmpmap = is.read(defaultBuffers, 0, false);
            if (null != tmpmap && !tmpmap.isEmpty()) {
                request.buffers.putAll(tmpmap);
            }
        }

        return request;
    }

    @SuppressWarnings("unchecked")
    private <T> T decodeObject(byte[] buffer, T defaultValue) {
        JceInputStream st = new JceInputStream(buffer);
        st.setEncoding("UTF-8");
        if (defaultValue instanceof JceStruct) {
            // Structs and other values use different read overloads; tag 0 is required in both,
            // matching the tag encode writes each value under.
            return (T) st.read((JceStruct) defaultValue, 0, true, true);
        } else {
            return (T) st.read(defaultValue, 0, true);
        }
    }

    private boolean decodeBoolean(boolean defaultValue, byte[] buffer) {
        JceInputStream st = new JceInputStream(buffer);
        st.setEncoding("UTF-8");
        return st.read(defaultValue, 0, true);
    }

    private int decodeInt(int defaultValue, byte[] buffer) {
        JceInputStream st = new JceInputStream(buffer);
        st.setEncoding("UTF-8");
        return st.read(defaultValue, 0, true);
    }

    // Other names callers use for put2 and get.

    public void put(String name, Object value) {
        // Delegates, so the same checks on name and value apply.
        put2(name, value);
    }

    public byte[] getBytes(String name, byte[] defaultValue) {
        // Like get, this returns null rather than defaultValue when the name is absent.
        return get(name, defaultValue);
    }
}
