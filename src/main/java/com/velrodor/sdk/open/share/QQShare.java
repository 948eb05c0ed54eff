/*
 * Bridges a share request to QQStubActivity and turns the result broadcast back into a
 * ShareManager notification. ShareManager calls start to register the receiver, then share. share
 * either reports failure at once when QqAuthHandler finds no QQ, or launches the stub activity
 * carrying the request key. The receiver matches the broadcast's key against this handler's key
 * and maps the result code. ShareManager calls stop to unregister once a result or timeout has
 * been handled.
 */
package com.velrodor.sdk.open.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.auth.QqAuthHandler;
import com.velrodor.sdk.open.model.PayRequest;
import com.velrodor.sdk.open.qq.QQStubActivity;
import com.velrodor.sdk.open.util.LogUtil;

/**
 * QQ分享处理类
 *
 */
class QQShare extends ShareHandler {

    public QQShare(ShareManager manager, Context context, String key, OpenSdk.PayCallback callback, int shareType) {
        super(manager, context, key, callback, shareType);
    }

    @Override
    public void start() {
        LogUtil.log("[QQShare] onCreate: %s", key);
        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT");
        context.registerReceiver(resultReceiver, filter);
    }

    @Override
    public void stop() {
        LogUtil.log("[QQShare] onDestroy: %s", key);
        context.unregisterReceiver(resultReceiver);
    }

    @Override
    public void share(PayRequest request) {
        // Failure is posted rather than delivered directly, so the callback still runs later
        // through ShareManager's handler.
        if (!QqAuthHandler.isQqInstalled(context)) {
            manager.notifyFailure(key);
            return;
        }
        Intent intent = new Intent(context, QQStubActivity.class);
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", 1);
        intent.putExtra("key", key);
        intent.putExtra("data", request);
        intent.putExtra("timeout", 90000L);
        context.startActivity(intent);
    }

    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("key");
            LogUtil.log("[QQShare] onReceive: %s", key);
            // Every QQShare registers for the same action on the application context, so this key
            // check keeps one request from reacting to another's result.
            if (TextUtils.equals(QQShare.this.key, key)) {
                // 0-成功，2-取消，其余为失败
                int result = intent.getIntExtra("result", 1);
                // A missing result extra defaults to 1 and so counts as failure.
                if (result == 0) {
                    manager.notifySuccess(QQShare.this.key);
                } else if (result == 2) {
                    manager.notifyCancel(QQShare.this.key);
                } else {
                    manager.notifyFailure(QQShare.this.key);
                }
            }
        }
    };
}
