/*
 * Schedules one delayed heartbeat check on the supplied looper. start and reset each cancel any
 * queued message 1 and queue a new one after the interval. When it fires, an index heartbeat
 * request is sent only if the bound client is connected and still has pending requests.
 * handleMessage does not reschedule, so a further check needs another start or reset call.
 */
package com.velrodor.sdk.market.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.request.NetRequest;
import com.velrodor.sdk.request.RequestBuilder;

/**
 * 心跳定时器
 */
final class HeartbeatTimer implements Handler.Callback {

    private final Context context;
    private final int interval;
    private Handler handler;
    private SocketNetwork client;

    HeartbeatTimer(Context context, Looper looper, int interval) {
        this.context = context;
        this.handler = new Handler(looper, this);
        // A non-positive interval falls back to 10000 ms: 0 becomes 10000, while 30000 stays
        // 30000.
        this.interval = interval > 0 ? interval : 10000;
    }

    void start(SocketNetwork client) {
        this.client = client;
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, interval);
    }

    void reset() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, interval);
    }

    @Override
    public boolean handleMessage(Message message) {
        SocketNetwork client = this.client;
        if (client != null && client.isConnected() && client.hasPending()) {
            NetRequest request = RequestBuilder.buildIndexHeartRequest(context);
            client.requestSend(request);
        }
        return true;
    }
}
