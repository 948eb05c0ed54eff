/*
 * Runs every login request through one main-thread Handler. requestAuth posts a start message;
 * handling it creates the platform handler under a fresh key, stores it, calls onCreate and start,
 * and schedules a 90-second timeout. Platform handlers report back through postSuccess, postCancel
 * or postFailure, which also post to the Handler, so the map and the counter are touched only on
 * the main thread. Whichever of result or timeout is handled first delivers the callback and
 * removes the entry; the later one finds no entry and does nothing.
 */
package com.velrodor.sdk.open.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.AuthUser;
import com.velrodor.sdk.open.util.LogUtil;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * 登录管理类
 * 
 */
public class AuthManager implements Handler.Callback {

    private static final int MSG_START = 1000;
    private static final int MSG_TIMEOUT = 2000;
    private static final int MSG_RESULT = 3000;

    private static AuthManager instance;

    private final Context appContext;
    private final Handler handler;
    /**
     * Maps each request key to its live handler; an entry lives from start until the first result
     * or timeout for that key.
     */
    private final HashMap<String, AuthHandler> pendingRequests;

    private int requestCounter = 0;

    private final SecureRandom keyRandom = new SecureRandom();

    /** resultCode：0，成功；1，取消；2，失败 */
    class PendingResult {
        int resultCode;
        String requestKey;
        /**
         * Only postSuccess sets data; cancel and failure leave it null.
         */
        AuthUser data;
    }

    private AuthManager(Context context) {
        this.appContext = context.getApplicationContext();
        // Bound to the main looper, so callbacks reach the caller on the main thread whichever
        // thread posted the result.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.pendingRequests = new HashMap<>();
    }

    /**
     * The first call's context fixes the application context for the process; contexts passed on
     * later calls are ignored.
     */
    public static synchronized AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager(context);
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START: {
                int platform = msg.arg1;
                OpenSdk.AuthCallback callback = (OpenSdk.AuthCallback) msg.obj;

                AuthHandler handler = null;
                String requestKey = generateRequestKey();
                LogUtil.log("[UPAuthService] MSG_START: %d|%s", platform, requestKey);

                if (platform == 0) {
                    handler = new QqAuthHandler(this, appContext, requestKey, callback);
                } else if (platform == 1) {
                    handler = new WeixinAuthHandler(this, appContext, requestKey, callback);
                } else if (platform == 2) {
                    handler = new HuaweiAuthHandler(this, appContext, requestKey, callback);
                }
                if (handler != null) {
                    pendingRequests.put(requestKey, handler);
                    // The entry is stored before start, and results are posted rather than
                    // delivered directly. A start that cancels at once therefore still finds its
                    // entry when its MSG_RESULT is handled, after this case returns.
                    handler.onCreate();
                    handler.start();
                    // The timeout message carries the same String instance as the handler's
                    // requestKey. removeMessages in MSG_RESULT matches objects by identity, and
                    // this works because the handlers pass their own requestKey field back.
                    Message timeoutMsg = this.handler.obtainMessage(MSG_TIMEOUT, requestKey);
                    this.handler.sendMessageDelayed(timeoutMsg, 90000L);
                }
                break;
            }
            case MSG_TIMEOUT: {
                String requestKey = (String) msg.obj;
                // A timeout calls onFailure with the platform number taken from the handler's
                // class; it never reports cancel.
                if (!TextUtils.isEmpty(requestKey) && pendingRequests.containsKey(requestKey)) {
                    LogUtil.log("[UPAuthService] MSG_TIMEOUT: %s", requestKey);
                    AuthHandler handler = pendingRequests.get(requestKey);
                    if (handler.callback != null) {
                        if (handler instanceof QqAuthHandler) {
                            handler.callback.onFailure(0);
                        } else if (handler instanceof WeixinAuthHandler) {
                            handler.callback.onFailure(1);
                        }else if (handler instanceof HuaweiAuthHandler) {
                            handler.callback.onFailure(2);
                        }
                    }
                    pendingRequests.remove(requestKey);
                    handler.onDestroy();
                }
                break;
            }
            case MSG_RESULT: {
                PendingResult result = (PendingResult) msg.obj;
                if (result != null && !TextUtils.isEmpty(result.requestKey) && pendingRequests.containsKey(result.requestKey)) {
                    LogUtil.log("[UPAuthService] MSG_RESULT: %d|%s", result.resultCode, result.requestKey);
                    
                    AuthHandler authHandler = pendingRequests.get(result.requestKey);
                    int platform = 0;
                    if (authHandler instanceof QqAuthHandler) {
                        platform = 0;
                    } else if (authHandler instanceof WeixinAuthHandler) {
                        platform = 1;
                    }else if (authHandler instanceof HuaweiAuthHandler) {
                        platform = 2;
                    } else {
                        platform = -1;
                    }
                    // Result codes map 0 to onSuccess, 1 to onCancel and 2 to onFailure; for
                    // example, postCancel from a Weixin handler yields onCancel(1).
                    if (platform != -1 && authHandler.callback != null) {
                        if( result.resultCode == 0){
                            authHandler.callback.onSuccess(platform, result.data);
                        }else if( result.resultCode == 1){
                            authHandler.callback.onCancel(platform);
                        }else if( result.resultCode == 2){
                            authHandler.callback.onFailure(platform);
                        }
                    }

                    // The callback runs first and cleanup follows: the pending timeout is dropped,
                    // the entry is removed, and onDestroy lets the handler unregister its
                    // receiver.
                    this.handler.removeMessages(MSG_TIMEOUT, result.requestKey);
                    pendingRequests.remove(result.requestKey);
                    authHandler.onDestroy();
                }
                break;
            }
        }
        return true;
    }

    public void requestAuth(int platform, OpenSdk.AuthCallback callback) {
        // An invalid platform throws at once on the caller's thread; a valid one is only queued,
        // and its handler is created later on the main thread.
        if (platform != 0 && platform != 1 && platform != 2) {
            throw new IllegalArgumentException("Invalid platform: " + platform);
        }
        handler.obtainMessage(MSG_START, platform, 0, callback).sendToTarget();
    }

    public void postSuccess(String requestKey, AuthUser data) {
        // A result with an empty key is dropped without a message, so that request ends only by
        // its timeout.
        if (!TextUtils.isEmpty(requestKey)) {
            PendingResult result = new PendingResult();
            result.resultCode = 0;
            result.requestKey = requestKey;
            result.data = data;
            postMessage(result);
        }
    }

    public void postCancel(String requestKey) {
        if (!TextUtils.isEmpty(requestKey)) {
            PendingResult result = new PendingResult();
            result.resultCode = 1;
            result.requestKey = requestKey;
            postMessage(result);
        }
    }

    public void postFailure(String requestKey) {
        if (!TextUtils.isEmpty(requestKey)) {
            PendingResult result = new PendingResult();
            result.resultCode = 2;
            result.requestKey = requestKey;
            postMessage(result);
        }
    }

    private void postMessage(PendingResult result) {
        handler.obtainMessage(MSG_RESULT, result).sendToTarget();
    }

    /**
     * Builds keys such as up_auth_<millis>_<counter>_<hex><hex>. The counter keeps keys made in
     * the same millisecond apart, and the two random longs are printed in hex without zero
     * padding, so key length varies. Broadcast results and the WeChat transaction field are
     * matched against this string.
     */
    private String generateRequestKey() {
        return "up_auth_" + System.currentTimeMillis() + "_" + requestCounter++
                + "_" + Long.toHexString(keyRandom.nextLong()) + Long.toHexString(keyRandom.nextLong());
    }
}
