/*
 * Probes each known server address on a background thread and scores it for selection.
 * scheduleTest queues one run on a private HandlerThread. runTests loads the address list and, for
 * each address, opens a socket with connect, sends a server-info request with sendProbe, and reads
 * one length-prefixed packet in receiveResponse and readPacket. It records connection counts and
 * round-trip time on the ServerAddress itself. Once every address has been tried, computeScores
 * turns those fields into a score and stores it through StaticDataCache, and the listener hears on
 * the main thread once per address and once for the whole list.
 */
package com.velrodor.sdk.address;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.request.RequestBuilder;
import com.velrodor.sdk.request.StaticDataCache;
import com.velrodor.sdk.market.db.CacheManager;
import com.velrodor.sdk.index.convert.ConvertUtil;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.PacketCodec;
import com.velrodor.sdk.market.compress.PacketDecompressor;
import com.velrodor.taf.protocol.HQSys.HServerInfoReq;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.agent.ServerInfoResponse;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import javax.net.SocketFactory;

/***
 * Test server address.
 */
public class AddressTester implements Handler.Callback {

    // 缓冲区大小.
    private static final int BUFFER_SIZE = 4096;

    /**
     * What code of the only message the worker Handler is sent; handleMessage does not check it
     * and always runs a full test pass.
     */
    private static final int MSG_TEST_ADDRESS = 1;

    // 上下文环境.
    private Context context;

    // 网络请求
    private NetRequest request;

    // 临时存储数据.
    private byte[] buffer = new byte[BUFFER_SIZE];
    // Packet的内容.
    private ByteArrayOutputStream packetStream = new ByteArrayOutputStream(buffer.length);

    // 测试结果回调.
    private AddressTesterListener listener;
    // 子线程Handler.
    private Handler handler;

    // 延时权重
    private final int delayWeight;

    /**
     * Builds the probe request once and starts a dedicated worker thread whose Looper drives
     * handleMessage, so all test runs are serialised on that thread. delayWeight is read only
     * here, so a later change to the stored weight takes effect only in a new instance.
     */
    public AddressTester(Context context, AddressTesterListener listener) {
        this.context = context;
        this.request = buildRequest(context);
        this.listener = listener;
        HandlerThread handlerThread = new HandlerThread("UPMarketAddressTester_WorkThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.handler = new Handler(looper, this);
        this.delayWeight = loadDelayWeight();
    }

    /**
     * Removing pending messages first collapses repeated calls into a single queued run; a run
     * already executing is not interrupted, so one more run may follow it.
     */
    public void scheduleTest() {
        handler.removeMessages(MSG_TEST_ADDRESS);
        handler.sendEmptyMessage(MSG_TEST_ADDRESS);
    }

    @Override
    public boolean handleMessage(Message msg) {
        runTests();
        return true;
    }

    /**
     * Returns without notifying the listener when the list is null or empty. The buffers are
     * recreated here because clearBuffers nulls them after each completed run.
     */
    private void runTests() {
        List<ServerAddress> addresses = StaticDataCache.loadTradeDays(context, 0);
        if (addresses == null || addresses.size() == 0) {
            return;
        }
        if (buffer == null) {
            buffer = new byte[BUFFER_SIZE];
            packetStream = new ByteArrayOutputStream(buffer.length);
        }

        for (ServerAddress server : addresses) {
            // The measured duration covers connecting (including a retry and its sleep), sending
            // and reading, so a slow connect counts as delay.
            long start = System.currentTimeMillis();
            Socket socket = connect(server);
            HServerInfoRsp rsp = null;
            // A failed connect gives a null socket, sendProbe then returns false and rsp stays
            // null, which updateResult records as a failed test.
            if (sendProbe(socket, server)) {
                rsp = receiveResponse(socket);
            }
            long duration = System.currentTimeMillis() - start;
            updateResult(server, rsp, duration);
            closeSocket(socket);
        }

        // Scoring needs every address's delay first, because each delay is scaled against the
        // largest one.
        computeScores(addresses);
        clearBuffers();
        notifyListAvailable(addresses);
    }

    /**
     * Posts to the main thread so listener callbacks never run on the worker thread; the listener
     * field is read at delivery time.
     */
    private void notifyListAvailable(final List<ServerAddress> addresses) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAddressList(addresses);
                }
            }
        });
    }

    private void notifyAddressUpdated(final ServerAddress address) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAddressResult(address);
                }
            }
        });
    }

    /**
     * Tries at most twice, with a 5000 ms connect timeout and a 100 ms pause after each failure,
     * closing the socket of a failed attempt before retrying. Returns null when both attempts fail
     * or server is null.
     */
    private Socket connect(ServerAddress server) {
        Socket socket = null;
        int totalRetry = 2;
        int retry = 0;
        while (retry++ < totalRetry) {
            if (server == null) {
                return null;
            }
            try {
                socket = SocketFactory.getDefault().createSocket();
                socket.setKeepAlive(true);
                socket.setReuseAddress(true);
                socket.setTcpNoDelay(true);
                socket.connect(new InetSocketAddress(server.host, server.port), 5000);
                return socket;
            } catch (Exception e) {
                LogUtil.logError(context, "UPMarketAddressTester", "Connect " + server.host + ":" + server.port + " failed: " + e.getMessage());
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
                SystemClock.sleep(100);
            }
        }
        return null;
    }

    /**
     * Encodes the shared request against this server's servant name and writes it in one go; any
     * exception is logged and reported as false.
     */
    private boolean sendProbe(Socket socket, ServerAddress server) {
        if (socket == null) {
            return false;
        }
        try {
            byte[] bytes = PacketCodec.encodeRequest(server.servantName, request);
            socket.getOutputStream().write(bytes);
            socket.getOutputStream().flush();
        } catch (Exception e) {
            LogUtil.logError(context, "UPMarketAddressTester", "Send pack failed: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Reads exactly one packet, decompresses its payload in place for packet type 103, and decodes
     * it using the request's type. Returns the inner response only when decoding succeeds and the
     * response code is 0 with a body; every other outcome, exceptions included, yields null.
     */
    private HServerInfoRsp receiveResponse(Socket socket) {
        try {
            BasePacket packet = readPacket(socket.getInputStream());
            if (packet != null) {
                if (packet.cPacketType == 103) {
                    packet.sBuffer = PacketDecompressor.decompress(packet.sBuffer);
                }
                Result result = PacketCodec.decodeResult(packet, request.type);
                if (result != null && result.isSuccess()) {
                    ServerInfoResponse rsp = (ServerInfoResponse) result.data;
                    if (rsp.code == 0 && rsp.response != null) {
                        return rsp.response;
                    }
                }
            }
        } catch (Exception e) {
            if (socket != null) {
                LogUtil.logError(context, "UPMarketAddressTester", "Receive pack failed: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * A frame is a 4-byte big-endian length that counts the header itself, followed by the body.
     * For example header bytes 00 00 01 00 give 256, so 252 more bytes are read in chunks of at
     * most 4096, and all 256 bytes, header included, go to parsePacket. A non-positive length
     * returns null; end of stream before the frame is complete throws.
     */
    private BasePacket readPacket(InputStream is) throws IOException {
        int offset = 0;
        int length = 4;
        // read may return fewer bytes than asked, so this loops until all four header bytes are
        // in.
        do {
            int countRead = is.read(buffer, offset, length);
            if (countRead == -1) {
                throw new IOException("Read data length failed");
            }
            offset += countRead;
            length -= countRead;
        } while (length > 0);
        int packetLength = buffer[0] & 0xFF;
        packetLength = (packetLength << 8) | (buffer[1] & 0xFF);
        packetLength = (packetLength << 8) | (buffer[2] & 0xFF);
        packetLength = (packetLength << 8) | (buffer[3] & 0xFF);
        if (packetLength > 0) {
            packetStream.reset();
            packetStream.write(buffer, 0, 4);
            int valueLength = packetLength - 4;
            do {
                int countRead = is.read(buffer, 0, Math.min(valueLength, buffer.length));
                if (countRead == -1) {
                    throw new IOException("Read data content failed");
                }
                valueLength -= countRead;
                packetStream.write(buffer, 0, countRead);
            } while (valueLength > 0);
            return PacketCodec.parsePacket(packetStream.toByteArray());
        }
        return null;
    }

    /**
     * Success needs a response whose maximum connection count is non-zero; on failure only
     * testResult changes, so count, maxCount and delay keep values from any earlier run.
     */
    private void updateResult(ServerAddress server, HServerInfoRsp rsp, long duration) {
        if (rsp != null && rsp.iMaxConnNum != 0) {
            server.maxCount = rsp.iMaxConnNum;
            server.count = rsp.iConnNum;
            server.delay = (int) duration;
            server.testResult = 1;
        } else {
            server.testResult = -1;
        }
        notifyAddressUpdated(server);
    }

    /**
     * 计算地址的评分.
     *
     * @param addresses 地址列表.
     */
    private void computeScores(List<ServerAddress> addresses) {
        // Delays are scaled by the largest delay of all addresses, floored at 20 and capped at 200
        // ms, and failed addresses take part with whatever delay they last held. With the default
        // weight 20, maxPassStockWeight is 12000 and a failed address scores 24000. A passing
        // address with 50 of 100 connections and 40 ms against an 80 ms maximum gets 0.5*100 +
        // 0.5*20 = 60, so 6000; at 100 of 100 it gets 11000 plus the 12000 penalty, 23000.
        int maxDelay = 20;
        for (ServerAddress server : addresses) {
            maxDelay = Math.max(maxDelay, server.delay);
        }
        maxDelay = Math.min(200, maxDelay);
        int maxPassStockWeight = (100 + delayWeight) * 100;
        for (ServerAddress server : addresses) {
            int score = maxPassStockWeight * 2;
            if (server.testResult == 1 && server.maxCount != 0) {
                double passRatio = server.count;
                passRatio /= server.maxCount;
                double delay = Math.min(server.delay, 200);
                delay /= maxDelay;
                double leftScore = passRatio * 100 + delay * delayWeight;
                score = (int) (leftScore * 100);
                // 连接数已满的地址加罚分
                if (server.count >= server.maxCount) {
                    score += maxPassStockWeight;
                }
            }
            server.score = score;
            LogUtil.logInfo(context, "UPMarketAddressTester", "Server :"
                    + server.host
                    + ", port=" + server.port
                    + ", servantName=" + server.servantName
                    + ", displayName=" + server.displayName
                    + "，isL2=" + server.isL2
                    + ", count:" + server.count
                    + ", maxCount:" + server.maxCount
                    + ", delay:" + server.delay
                    + "ms, score:" + score
                    + ", testResult:" + server.testResult);
            // The score is persisted per address through StaticDataCache as well as set on the
            // object.
            StaticDataCache.updateStockInfo(context, server, score);
        }
    }

    private void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * The request is built once and reused for every probe; its type is also what decodeResult is
     * given to decode replies.
     */
    private NetRequest buildRequest(Context context) {
        HServerInfoReq req = new HServerInfoReq();
        req.stHeader = ConvertUtil.getHeader(context);
        return new NetRequest(39, RequestBuilder.createBasicHqClient(context).getServerInfo(req), req, null, null);
    }

    /**
     * Releases the 4096-byte buffer and packet stream between runs; runTests allocates them again
     * on its next call.
     */
    private void clearBuffers() {
        buffer = null;
        packetStream = null;
    }

    /**
     * Reads the weight from the cache under "delay_weight"; a missing, empty or non-numeric value
     * falls back to 20.
     */
    private int loadDelayWeight() {
        String delayWeightString = CacheManager.getInstance(context).get("delay_weight");
        if (!TextUtils.isEmpty(delayWeightString)) {
            try {
                return Integer.parseInt(delayWeightString);
            } catch (Exception e) {
                // ignore
            }
        }
        return 20;
    }

    /**
     * Both callbacks arrive on the main thread: onAddressResult once per tested address as soon as
     * it is done, and onAddressList once after scoring.
     */
    public interface AddressTesterListener {
        void onAddressResult(ServerAddress address);

        void onAddressList(List<ServerAddress> addresses);
    }
}
