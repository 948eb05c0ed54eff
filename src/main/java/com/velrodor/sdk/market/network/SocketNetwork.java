/*
 * Keeps one TCP connection to a market server chosen through StaticDataCache. A handler thread
 * does connecting, writing and timeout checks, and a separate receive thread reads length-prefixed
 * frames. Each written request is stored by reqId in a pending map. A frame whose id matches is
 * parsed and handed to the callback; a frame with no match is treated as a push. Closing the
 * socket fails every pending request, and a request still pending after 30 s closes the socket.
 * While no socket is up, the receive thread waits on a lock that connectLoop and disconnect
 * notify.
 */
package com.velrodor.sdk.market.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.SparseArray;

import com.velrodor.sdk.market.compress.PacketDecompressor;
import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.request.StaticDataCache;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.Lz4Util;
import com.velrodor.sdk.index.convert.PacketCodec;
import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * Socket网络连接
 */
final class SocketNetwork implements Handler.Callback {

    private static final int MSG_CONNECT = 0;
    private static final int MSG_SEND = 1;
    private static final int MSG_CHECK = 2;
    /**
     * Timeouts are only found when a scan runs. A request sent just after a scan was queued is
     * first seen as late on the third scan, about 45 s after sending.
     */
    private static final long MSG_CHECK_TIME = 15000L;
    /**
     * A value of 1 lets connectLoop make at most two attempts: the counter goes 1 to 0, and the
     * loop then exits at -1.
     */
    private static final int RETRY_COUNT = 1;
    private static final int CONNECT_TIMEOUT = 10000;
    private static final long TIMEOUT_MILLIS = 30000L;

    private final Context context;
    private final boolean isL2;
    private final String token;
    private final SocketCallback callback;
    private final int channelId;
    /**
     * Monitor the receive thread waits on while no socket is connected.
     */
    private final Object lock = new Object();
    private Socket socket;
    private ServerAddress connectionInfo;
    /**
     * Used only by readPacket on the receive thread. frameStream reuses its storage from one frame
     * to the next.
     */
    private final byte[] buffer = new byte[4096];
    private final ByteArrayOutputStream frameStream = new ByteArrayOutputStream(buffer.length);
    /**
     * Keyed by reqId and guarded by its own monitor. This is separate from the this monitor that
     * guards socket and connectionInfo.
     */
    private final SparseArray<PendingRequest> pendingRequests = new SparseArray<>();
    private Handler sendHandler;
    private Thread receiveThread;
    /**
     * Set by connect and disconnect; once true, the receive loop ends and waitForSocket no longer
     * blocks.
     */
    private boolean closed = false;

    SocketNetwork(Context context, boolean isL2, String token, int channelId, SocketCallback callback) {
        // Rejects a null callback at construction, because every path below calls the callback
        // without a null check.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.isL2 = isL2;
        this.token = token;
        this.callback = callback;
        this.channelId = channelId;
    }

    boolean isL2() {
        return isL2;
    }

    String getToken() {
        return token;
    }

    void connect() {
        closed = false;
        // Threads are created only when none exist, which is on the first connect or after
        // disconnect cleared sendHandler.
        if (sendHandler == null) {
            HandlerThread sendThread = new HandlerThread("UPMarketSocket_sendThread#" + channelId);
            sendThread.start();
            Looper looper = sendThread.getLooper();
            sendHandler = new Handler(looper, this);
            receiveThread = new Thread(new ReceiveRunnable(), "UPMarketSocket_receiveThread#" + channelId);
            receiveThread.start();
        }
        // Removing any queued connect first means several quick calls leave at most one pending
        // connect message.
        sendHandler.removeMessages(MSG_CONNECT);
        sendHandler.obtainMessage(MSG_CONNECT).sendToTarget();
    }

    /**
     * Quitting the looper drops queued sends. Clearing receiveThread makes the receive loop's
     * identity check fail, and the notify wakes the thread so it can exit. Closing the socket then
     * fails every pending request with -4.
     */
    void disconnect() {
        closed = true;
        if (sendHandler != null) {
            sendHandler.getLooper().quit();
            sendHandler = null;
        }
        receiveThread = null;
        notifySocketReady();
        closeSocket();
    }

    void requestSend(NetRequest request) {
        // After disconnect, sendHandler is null and the request is dropped without any callback.
        if (sendHandler != null) {
            sendHandler.obtainMessage(MSG_SEND, request).sendToTarget();
        }
    }

    void sendDirect(NetRequest request) {
        // Runs writeRequest on the caller's thread. With no socket up, the request is still stored
        // as pending and a timeout scan is queued.
        writeRequest(request);
    }

    ServerAddress getConnectionInfo() {
        synchronized (this) {
            // Builds a new ServerAddress from the stored host, port, session key, node id and
            // priority, under the same lock that setSocket uses.
            return connectionInfo != null ? new ServerAddress(connectionInfo.host,
                    connectionInfo.port, connectionInfo.sessionKey, connectionInfo.nodeId, connectionInfo.priority) : null;
        }
    }

    boolean isConnected() {
        Socket socket = this.socket;
        // The field is read once into a local, so every check looks at the same socket even if
        // another thread replaces it.
        return socket != null && socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown();
    }

    boolean hasPending() {
        synchronized (pendingRequests) {
            return pendingRequests.size() > 0;
        }
    }

    private Socket getSocket() {
        synchronized (this) {
            return socket;
        }
    }

    private void setSocket(Socket socket, ServerAddress info) {
        synchronized (this) {
            this.socket = socket;
            this.connectionInfo = info;
        }
    }

    private void closeSocket() {
        synchronized (this) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    // Do nothing
                } finally {
                    socket = null;
                }
            }
            connectionInfo = null;
        }
        // Runs after the socket is cleared and outside the this lock. It also runs when there was
        // no socket at all.
        failPendingRequests();
    }

    private void failPendingRequests() {
        synchronized (pendingRequests) {
            // Takes index 0 until the map is empty and reports each entry with code -4 while still
            // holding the pendingRequests lock.
            while (true) {
                int size = pendingRequests.size();
                if (size > 0) {
                    PendingRequest pending = pendingRequests.valueAt(0);
                    pendingRequests.removeAt(0);
                    callback.onFailure(pending.request, -4, new Exception("Socket be closed !"));
                } else {
                    break;
                }
            }
        }
    }

    private void putPendingRequest(PendingRequest pending) {
        synchronized (pendingRequests) {
            pendingRequests.put(pending.request.reqId, pending);
        }
    }

    private PendingRequest takePendingRequest(int reqId) {
        synchronized (pendingRequests) {
            PendingRequest pending = pendingRequests.get(reqId);
            // 不是推送类型，则将pending队列中该请求删除
            if (pending != null && !pending.request.isPush()) {
                pendingRequests.remove(reqId);
            }
            return pending;
        }
    }

    private void waitForSocket() {
        synchronized (lock) {
            try {
                // Only the receive thread waits, and only while the connection is open and no
                // socket is up. The check and the wait sit inside the lock that notifySocketReady
                // takes, so a notify after setSocket cannot be missed. Any wake-up falls back to
                // the receive loop, which checks the connection again.
                if (!closed && receiveThread == Thread.currentThread() && !isConnected()) {
                    lock.wait();
                }
            } catch (Exception e) {
                // Do nothing
            }
        }
    }

    private void notifySocketReady() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private String getSessionKey() {
        synchronized (this) {
            return connectionInfo != null ? connectionInfo.sessionKey : null;
        }
    }

    private void markServerFailed(ServerAddress server, int base) {
        if (server != null) {
            // Stores blockedUntil plus base for the server: for example 5000 with base 1000
            // becomes 6000. A null server is ignored.
            StaticDataCache.updateStockInfo(context, server, server.blockedUntil + base);
        }
    }

    private boolean connectLoop() {
        ServerAddress server = null;
        Socket sock = null;
        int retryCount = RETRY_COUNT;
        do {
            try {
                // The server is looked up again on every attempt, after the previous attempt
                // marked its server failed. If no server is returned, the method ends at once with
                // false.
                server = StaticDataCache.findStockInfo(context, isL2, channelId);
                if (server == null) {
                    return false;
                }
                sock = SocketFactory.getDefault().createSocket();
                sock.setKeepAlive(true);
                sock.setReuseAddress(true);
                sock.setTcpNoDelay(true);
                // Keep-alive, address reuse and no-delay are set before a connect that times out
                // after 10 s.
                sock.connect(new InetSocketAddress(server.host, server.port), CONNECT_TIMEOUT);
                // The socket is published before the notify, so the woken receive thread finds it
                // connected.
                setSocket(sock, server);
                notifySocketReady();
                LogUtil.logInfo(context, "UPMarketSocketNetwork", "Connect success: address="
                        + server.host + ":" + server.port + "@" + server.sessionKey + ", isL2=" + isL2);
                // onConnected runs on whichever thread called connectLoop, which is the send
                // thread.
                callback.onConnected(this);
                return true;
            } catch (Exception e) {
                if (server != null) {
                    LogUtil.logError(context, "UPMarketSocketNetwork", "Connect " + server.host
                            + ":" + server.port + " failed: " + e.getMessage());
                }
                if (sock != null) {
                    try {
                        sock.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // Each failed attempt closes the half-open socket, marks the server failed and
                // pauses 100 ms before the next try.
                markServerFailed(server, 1000);
                SystemClock.sleep(100);
            }
            retryCount--;
        } while (retryCount >= 0);
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_CONNECT:
                connectLoop();
                break;
            case MSG_SEND:
                NetRequest request = (NetRequest) message.obj;
                // A send without a live connection first reconnects inline on this thread. If that
                // fails, the request goes to onConnectFailed and is never written.
                if (!isConnected() && !connectLoop()) {
                    callback.onConnectFailed(request);
                    return true;
                }
                writeRequest(request);
                break;
            case MSG_CHECK:
                checkTimeouts();
                break;
            default:
                // Do nothing
                break;
        }
        return true;
    }

    private void writeRequest(NetRequest request) {
        // Stored before writing, so a fast reply on the receive thread already finds it.
        putPendingRequest(new PendingRequest(request));
        try {
            final Socket sock = getSocket();
            if (sock != null) {
                // Encoded with the current session key. Without a socket nothing is written, and
                // the entry waits until a timeout scan closes and fails it.
                byte[] requestData = PacketCodec.encodeRequest(getSessionKey(), request);
                sock.getOutputStream().write(requestData);
                sock.getOutputStream().flush();
            }
            scheduleTimeoutCheck();
        } catch (Exception e) {
            LogUtil.logError(context, "UPMarketSocketNetwork", "Send pack failed: " + e.getMessage());
            synchronized (pendingRequests) {
                pendingRequests.remove(request.reqId);
            }
            callback.onSendFailed(request);
            markServerFailed(connectionInfo, 1000);
            closeSocket();
        }
    }

    private void scheduleTimeoutCheck() {
        // hasMessages keeps repeated writes from stacking scans, so at most one scan is queued at
        // a time.
        if (sendHandler != null && !sendHandler.hasMessages(MSG_CHECK)) {
            sendHandler.sendEmptyMessageDelayed(MSG_CHECK, MSG_CHECK_TIME);
        }
    }

    private void checkTimeouts() {
        synchronized (pendingRequests) {
            // One timed-out request is enough to close the socket. That fails every pending
            // request, including those not yet late, and ends the scan.
            for (int i = 0, size = pendingRequests.size(); i < size; i++) {
                PendingRequest pending = pendingRequests.valueAt(i);
                if (pending.isTimedOut()) {
                    LogUtil.logError(context, "UPMarketSocketNetwork", "Check request found timeout: " + pending.request.toString());
                    closeSocket();
                    return;
                }
            }
            // Scans repeat while anything is pending. A pending push entry never times out or
            // leaves, so it keeps the scans going.
            if (pendingRequests.size() > 0) {
                scheduleTimeoutCheck();
            }
        }
    }

    private BasePacket readPacket(InputStream inputStream) throws IOException {
        // Each frame starts with a 4-byte big-endian length that counts the header itself.
        final int headerLength = 4;
        int length;
        int offset = 0;
        int remaining = headerLength;
        do {
            if ((length = inputStream.read(buffer, offset, remaining)) != -1) {
                offset += length;
                remaining -= length;
            } else {
                throw new IOException("Read data length failed");
            }
        } while (remaining > 0);
        // For example, bytes 00 00 00 10 give 16, which is the 4 header bytes plus 12 payload
        // bytes read below.
        int dataLength = ((buffer[0] & 0xFF) << 24) | ((buffer[1] & 0xFF) << 16) | ((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF);
        // A zero or negative length returns null after consuming only the header, and the receive
        // loop skips it.
        if (dataLength <= 0) {
            return null;
        }
        frameStream.reset();
        // The header stays at the front of the bytes handed to decodePacket.
        frameStream.write(buffer, 0, headerLength);
        remaining = dataLength - headerLength;
        do {
            // Reads at most 4096 bytes per call and appends them until the payload is complete.
            // End of stream in the middle of a frame throws.
            if ((length = inputStream.read(buffer, 0, Math.min(remaining, buffer.length))) != -1) {
                remaining -= length;
                frameStream.write(buffer, 0, length);
            } else {
                throw new IOException("Read data content failed");
            }
        } while (remaining > 0);
        return PacketCodec.decodePacket(frameStream.toByteArray());
    }

    private class PendingRequest {
        final NetRequest request;
        /**
         * Uses elapsedRealtime, so wall-clock changes do not affect timeouts.
         */
        final long sentTime = SystemClock.elapsedRealtime();

        PendingRequest(NetRequest request) {
            this.request = request;
        }

        /**
         * Push requests never time out; any other request is late once 30000 ms have passed since
         * it was stored.
         */
        boolean isTimedOut() {
            if (request.isPush()) {
                return false;
            }
            return SystemClock.elapsedRealtime() - sentTime >= TIMEOUT_MILLIS;
        }
    }

    private class ReceiveRunnable implements Runnable {

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            PendingRequest pending = null;
            long failTime = 0;
            // Loops until disconnect sets closed or clears receiveThread.
            while (!closed && receiveThread == Thread.currentThread()) {
                if (!isConnected()) {
                    waitForSocket();
                    // failTime records when the wait ended, so an error within one second of it
                    // counts as a quick drop.
                    failTime = System.currentTimeMillis();
                    continue;
                }
                try {
                    Socket socket = getSocket();
                    if (socket != null) {
                        BasePacket packet = readPacket(socket.getInputStream());
                        if (packet == null) {
                            continue;
                        }
                        // Packet type 103 goes through PacketDecompressor and type 101 through
                        // LZ4, the same mapping the HTTP path uses.
                        if (packet.cPacketType == 103) {
                            packet.sBuffer = PacketDecompressor.decompress(packet.sBuffer);
                        } else if (packet.cPacketType == 101) {
                            packet.sBuffer = Lz4Util.decompress(packet.sBuffer);
                        }
                        // pending is held until the success callback returns, so an exception
                        // during parsing or delivery is reported for this request.
                        pending = takePendingRequest(packet.iRequestId);
                        if (pending == null) {
                            // 回调数据推送
                            callback.onPush(packet);
                            continue;
                        }
                        // Parsed according to the request's own type.
                        Result result = PacketCodec.parseResult(packet, pending.request.type);
                        // 回调数据接收
                        callback.onSuccess(pending.request, result, true);
                        pending = null;
                    }
                } catch (Throwable e) {
                    LogUtil.logError(context, "UPMarketSocketNetwork", "Receive pack failed: " + e.getMessage());
                    // 1秒内断线, 需要延时重连
                    if (System.currentTimeMillis() - failTime < 1000) {
                        markServerFailed(connectionInfo, 1000);
                        failTime = 0;
                    }
                    // Removed before closeSocket, so this request gets the parse-failure result
                    // below instead of the -4 closed-socket error.
                    if (pending != null) {
                        synchronized (pendingRequests) {
                            pendingRequests.remove(pending.request.reqId);
                        }
                    }
                    closeSocket();
                    if (pending != null) {
                        // 回调数据接收
                        callback.onSuccess(pending.request, Result.failure(new Exception("Parse response failed !")), true);
                        pending = null;
                    }
                }
            }
        }
    }

    /**
     * Socket回调函数
     */
    interface SocketCallback {

        /**
         * 请求连接成功
         *
         * @param socketNetwork socket对象
         */
        void onConnected(SocketNetwork socketNetwork);

        /**
         * 请求失败
         *
         * @param request   socket请求
         * @param errorCode 错误码
         * @param error     异常
         */
        void onFailure(NetRequest request, int errorCode, Throwable error);

        /**
         * 请求成功
         *
         * @param request  请求参数
         * @param result   结果对象
         * @param isSocket 是否从Socket获取数据
         */
        void onSuccess(final NetRequest request, Result result, boolean isSocket);

        /**
         * 数据推送回调
         *
         * @param basePacket 推送数据
         */
        void onPush(BasePacket basePacket);

        /**
         * 请求连接失败
         *
         * @param request socket请求
         */
        void onConnectFailed(NetRequest request);

        /**
         * 发送失败
         *
         * @param request socket请求
         */
        void onSendFailed(NetRequest request);
    }
}
