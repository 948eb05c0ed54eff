/*
 * Handles QQ login by launching a stub activity in a new task and waiting for a broadcast that
 * carries this request's key, a result code and the user. The receiver is registered in onCreate,
 * before start launches anything, and is unregistered in onDestroy, so registration and
 * unregistration pair up once per request.
 */
package com.velrodor.sdk.open.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.AuthUser;
import com.velrodor.sdk.open.qq.QQStubActivity;
import com.velrodor.sdk.open.util.LogUtil;

/**
 * QQ授权登录Handler类
 * 
 */
public class QqAuthHandler extends AuthHandler {

    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("key");
            LogUtil.log("[QQAuth] onReceive: %s", key);
            // Other requests' broadcasts use the same action, so only the matching key is acted
            // on.
            if (TextUtils.equals(requestKey, key)) {
                // 0：成功；1：失败；其他：取消
                int result = intent.getIntExtra("result", 1);
                AuthUser user = intent.getParcelableExtra("data");
                // A missing result extra counts as 1, failure. Result 0 without a user falls
                // through to cancel, as does any value other than 0 or 1.
                if (result == 0 && user != null) {
                    manager.postSuccess(requestKey, user);
                } else if (result == 1) {
                    manager.postFailure(requestKey);
                } else {
                    manager.postCancel(requestKey);
                }
            }
        }
    };

    public QqAuthHandler(AuthManager manager, Context context, String requestKey, OpenSdk.AuthCallback callback) {
        super(manager, context, requestKey, callback);
    }

    @Override
    public void onCreate() {
        LogUtil.log("[QQAuth] onCreate: %s", requestKey);
        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.qq.ACTION_QQ_AUTH_RESULT");
        appContext.registerReceiver(resultReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LogUtil.log("[QQAuth] onDestroy: %s", requestKey);
        appContext.unregisterReceiver(resultReceiver);
    }

    @Override
    public void start() {
        // Without either QQ package installed, the request ends as a cancel, not a failure.
        if (!isQqInstalled(appContext)) {
            manager.postCancel(requestKey);
            return;
        }

        Intent intent = new Intent(appContext, QQStubActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", 0);
        intent.putExtra("key", requestKey);
        // The 90000 ms passed to the stub equals the manager's own timeout.
        intent.putExtra("timeout", 90000L);
        appContext.startActivity(intent);
    }

    /**
     * 判断是否安装QQ客户端
     * 
     * @param context 上下文
     * @return boolean true，安装了QQ客户端；false，没有安装QQ客户端
     */
    public static boolean isQqInstalled(Context context) {
        // Returns true if either of two package names is installed; only NameNotFoundException is
        // caught.
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                // TIM
                context.getPackageManager().getPackageInfo("com.tencent.tim", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e1) {}
        }
        return false;
    }
}
