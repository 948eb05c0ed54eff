package com.velrodor.sdk.index.convert;

import android.util.SparseArray;

import com.velrodor.sdk.request.NetRequest;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.WupRequest;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.nio.ByteBuffer;

/**
 * Frames quote requests for the socket channel and reads the replies. A frame is the WUP framing
 * RequestDispatcher uses over HTTP (4-byte big-endian length counting itself, then a BasePacket),
 * with the connection's servant name and the request id of the NetRequest, which the reply
 * carries back. Replies are parsed by the request that was sent under that id.
 */
public final class PacketCodec {
    private static final SparseArray<NetRequest> sentRequests = new SparseArray<>();

    private PacketCodec() {
    }

    /** Encodes the request for the socket whose servant is servantName. */
    public static byte[] encodeRequest(String servantName, NetRequest request) {
        WupRequest wup = new WupRequest(servantName, request.tafRequest.getFunction());
        request.tafRequest.fillRequest(wup);
        BasePacket packet = parsePacket(wup.encode(new JceOutputStream()));
        packet.iRequestId = request.reqId;
        synchronized (sentRequests) {
            sentRequests.put(request.reqId, request);
        }
        JceOutputStream os = new JceOutputStream();
        os.setEncoding("UTF-8");
        packet.writeTo(os);
        byte[] body = os.toByteArray();
        return ByteBuffer.allocate(body.length + 4).putInt(body.length + 4).put(body).array();
    }

    /** Reads one whole frame (length prefix included). */
    public static BasePacket decodePacket(byte[] frame) {
        JceInputStream is = new JceInputStream(frame, 4);
        is.setEncoding("UTF-8");
        BasePacket packet = new BasePacket();
        packet.readFrom(is);
        return packet;
    }

    public static BasePacket parsePacket(byte[] frame) {
        return decodePacket(frame);
    }

    /**
     * Parses a reply with the request sent under its id; a reply with no such request (a push)
     * gives the decoded WUP response itself. A non-zero iRet is a failure.
     */
    public static Result decodeResult(BasePacket packet, int type) {
        try {
            JceOutputStream os = new JceOutputStream();
            os.setEncoding("UTF-8");
            packet.writeTo(os);
            byte[] body = os.toByteArray();
            WupRequest wup = WupRequest.decode(ByteBuffer.allocate(body.length + 4).putInt(body.length + 4).put(body).array());
            if (packet.iRet != 0) {
                return Result.failure(new Exception("WUP failed: iRet=" + packet.iRet));
            }
            NetRequest request;
            synchronized (sentRequests) {
                request = sentRequests.get(packet.iRequestId);
                // Push subscriptions keep answering under their id.
                if (request != null && !request.isPush()) {
                    sentRequests.remove(packet.iRequestId);
                }
            }
            return Result.success(request != null ? request.tafRequest.parseResponse(wup) : wup, wup);
        } catch (Exception e) {
            return Result.failure(e);
        }
    }

    public static Result parseResult(BasePacket packet, int type) {
        return decodeResult(packet, type);
    }
}
