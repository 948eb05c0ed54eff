/*
 * Routes market requests over one of two socket channels or over HTTP, and funnels every outcome
 * into one ResponseCallback. Stream-type requests use a priority channel and all others a normal
 * channel; each is created and connected on first use. reconnect replaces the normal channel when
 * its L2 flag or token differs. A socket connect or send failure resends the same request by HTTP.
 * The heartbeat timer starts when the priority channel connects and is pushed back whenever a
 * stream-type response arrives over a socket.
 */
package com.velrodor.sdk.market.network;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.base.util.NetworkUtil;
import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.request.ResponseCallback;
import com.velrodor.sdk.index.convert.LogUtil;
import com.velrodor.sdk.index.convert.PacketCodec;
import com.velrodor.sdk.quote.model.ServerAddress;
import com.velrodor.taf.protocol.HQSys.agent.PushRequest;
import com.velrodor.taf.request.Result;
import com.velrodor.taf.wup.BasePacket;

/**
 * 行情网络请求客户端
 */
public final class MarketNetworkClient implements HttpNetwork.HttpCallback, SocketNetwork.SocketCallback {

    /**
     * Channel ids, passed to each SocketNetwork and used by getQuote to pick a channel.
     */
    private static final int SEND_TYPE_NORMAL = 0;
    private static final int SEND_TYPE_PRIORITY = 1;

    private final Context context;
    private final ResponseCallback listener;
    private SocketNetwork socketNetworkPriority;
    private SocketNetwork socketNetwork;
    private final HttpNetwork httpNetwork;
    private HeartbeatTimer heartbeat;

    public MarketNetworkClient(Context context, ResponseCallback listener, Looper looper) {
        this.context = context;
        this.listener = listener;
        this.httpNetwork = new HttpNetwork(this.context, this);
        this.heartbeat = new HeartbeatTimer(this.context, looper, 30000);
    }

    /**
     * 获取连接服务器信息
     *
     * @return 连接服务器信息
     */
    public ServerAddress getQuote(int channelId) {
        // Any id other than 1 returns the normal channel's info. The result is null while that
        // channel has not been created.
        if(channelId == SEND_TYPE_PRIORITY){
            return socketNetworkPriority != null ? socketNetworkPriority.getConnectionInfo() : null;
        }
        return socketNetwork != null ? socketNetwork.getConnectionInfo() : null;
    }

    /**
     * 重新连接
     *
     * @param isL2  是否L2级行情
     * @param token 请求Token
     */
    public void reconnect(boolean isL2, String token) {
        // The existing socket is kept only when its L2 flag matches and, for L2, its token also
        // matches. For example, non-L2 with a different token returns here without reconnecting,
        // because tokens are compared only when isL2 is true.
        if (socketNetwork != null) {
            if (isL2 != socketNetwork.isL2()) {
                LogUtil.logInfo(context, "UPMarketNetworkClient", "isL2 not same, socket will be switched !");
                socketNetwork.disconnect();
            } else if (isL2 && !TextUtils.equals(token, socketNetwork.getToken())) {
                LogUtil.logInfo(context, "UPMarketNetworkClient", "token not same, socket will be switched !");
                socketNetwork.disconnect();
            } else {
                return;
            }
        }
        // The old socket was disconnected above, which fails its pending requests with code -4
        // through onFailure before this replacement starts.
        socketNetwork = new SocketNetwork(context, isL2, token, SEND_TYPE_NORMAL, this);
        socketNetwork.connect();
    }

    /**
     * 发送请求
     *
     * @param netRequest 请求对象
     * @param forceHttp  是否强制使用HTTP请求
     */
    public void send(final NetRequest netRequest, boolean forceHttp) {
        // Without a network the request fails at once with code -2, and no channel is created or
        // used.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            onFailure(netRequest, -2, null);
            return;
        }
        if (forceHttp) {
            httpNetwork.send(netRequest);
        } else {
            if (netRequest.isStreamType()) {
                // The priority channel is always non-L2 with no token, and reconnect never
                // replaces it.
                if (socketNetworkPriority == null) {
                    socketNetworkPriority = new SocketNetwork(context, false, null, SEND_TYPE_PRIORITY, this);
                    socketNetworkPriority.connect();
                }
                // requestSend only queues the request. The send thread connects first if needed
                // and reports onConnectFailed if that fails.
                socketNetworkPriority.requestSend(netRequest);
            } else {
                if (socketNetwork == null) {
                    socketNetwork = new SocketNetwork(context, false, null, SEND_TYPE_NORMAL, this);
                    socketNetwork.connect();
                }
                socketNetwork.requestSend(netRequest);
            }

        }
    }

    /**
     * 通过Socket直接发送请求
     *
     * @param netRequest 请求对象
     */
    public void sendViaSocket(final NetRequest netRequest) {
        // Writes on the caller's thread without going through the send queue. Does nothing if the
        // normal channel was never created.
        if (socketNetwork != null) {
            socketNetwork.sendDirect(netRequest);
        }
    }

    @Override
    public void onConnected(SocketNetwork socketNetwork) {
        // socket连接成功回调
        if (listener != null) {
            listener.onConnectionChanged(socketNetwork.isL2());
        }
        // The parameter shadows the field, so this compares the connecting socket with the
        // priority channel. Only that channel's connection starts the heartbeat.
        if (heartbeat != null && socketNetworkPriority != null && socketNetwork == socketNetworkPriority) {
            heartbeat.start(socketNetwork);
        }
    }

    @Override
    public void onConnectFailed(NetRequest request) {
        // socket连接失败回调
        LogUtil.logError(context, "UPMarketNetworkClient", "socket connect failed, send with HTTP !");
        // 切换HTTP请求
        httpNetwork.send(request);
    }

    @Override
    public void onSendFailed(NetRequest request) {
        // socket发送失败回调
        LogUtil.logError(context, "UPMarketNetworkClient", "socket send failed, send with HTTP !");
        // 切换HTTP请求
        httpNetwork.send(request);
    }

    @Override
    public void onPush(BasePacket basePacket) {
        // 数据推送回调
        PushRequest baseRequest = new PushRequest(context, null, null);
        // Only packets whose function name matches PushRequest's are delivered; all others are
        // dropped. Matching packets are parsed with type 1 and passed on as socket results.
        if (baseRequest.getFuncName().equals(basePacket.sFuncName)) {
            onSuccess(new NetRequest(baseRequest), PacketCodec.parseResult(basePacket, 1), true);
        }
    }

    @Override
    public void onSuccess(NetRequest request, Result result, boolean isSocket) {
        // 数据请求成功回调
        if (result == null) {
            onFailure(request, -3, null);
        } else if (!result.isSuccess()) {
            onFailure(request, -3, result.error);
        } else {
            if (listener != null) {
                listener.onResult(request, result);
            }
            // Only stream responses received by socket push the heartbeat back. While they keep
            // arriving within 30 s, the heartbeat check does not fire.
            if (isSocket && request != null && request.isStreamType() && heartbeat != null) {
                heartbeat.reset();
            }
        }
    }

    @Override
    public void onFailure(NetRequest request, int errorCode, Throwable error) {
        // 数据请求失败回调
        if (listener != null) {
            listener.onError(request, errorCode, error);
        }
    }
}
