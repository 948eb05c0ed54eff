/*
 * Runs share requests as a state machine on the main looper. share validates the type and param on
 * the caller's thread and posts MSG_START. handleMessage then creates a unique key, picks QQShare
 * or WeiXinShare, stores it in pendingRequests, starts it and schedules MSG_TIMEOUT. Handlers
 * report back through notifySuccess, notifyFailure or notifyCancel, which post MSG_RESULT, so
 * every callback and every change to pendingRequests happens on the main thread. Whichever of
 * MSG_RESULT or MSG_TIMEOUT arrives first removes the key, and the later one finds nothing and is
 * ignored.
 */
package com.velrodor.sdk.open.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.PayRequest;
import com.velrodor.sdk.open.util.LogUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * 分享管理类
 *
 */
public class ShareManager implements Handler.Callback {
    private static ShareManager instance;

    private final Context context;
    private final Handler handler;
    /**
     * Maps a request key to its live handler; an entry exists only between MSG_START and the first
     * result or timeout for that key.
     */
    private final HashMap<String, ShareHandler> pendingRequests;
    /**
     * Counter mixed into request keys; generateRequestKey reads and increments it only from
     * handleMessage on the main thread.
     */
    private int requestCount = 0;

    /**
     * 获取分享管理类实例
     *
     * @param context 上下文对象
     * @return 分享管理类实例
     */
    public static synchronized ShareManager getInstance(Context context) {
        // The context from the first call creates the singleton; contexts passed on later calls
        // are ignored.
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    private ShareManager(Context context) {
        this.context = context.getApplicationContext();
        // Binding to the main looper with this as callback makes handleMessage run on the main
        // thread, whichever thread calls share or a notify method.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.pendingRequests = new HashMap<>();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START: {
                final int shareType = msg.arg1;
                final ShareRequest request = (ShareRequest) msg.obj;
                if (request != null) {
                    String requestKey = generateRequestKey();

                    LogUtil.log("[UPShareService] MSG_START: %d|%s", shareType, requestKey);

                    ShareHandler shareHandler = null;
                    if (shareType == ShareRequest.SHARE_TYPE_QQ_FRIEND) {
                        shareHandler = new QQShare(this, context, requestKey, request.callback, shareType);
                    } else if (shareType == ShareRequest.SHARE_TYPE_WEIXIN_FRIEND) {
                        shareHandler = new WeiXinShare(this, context, requestKey, request.callback, shareType);
                    } else if (shareType == ShareRequest.SHARE_TYPE_WEIXIN_TIMELINE) {
                        shareHandler = new WeiXinShare(this, context, requestKey, request.callback, shareType);
                    }
                    if (shareHandler != null) {
                        pendingRequests.put(requestKey, shareHandler);

                        // start runs before share so the result receiver is registered before the
                        // other app can answer.
                        shareHandler.start();
                        shareHandler.share(request.param);

                        // The timeout message carries requestKey as its object so MSG_RESULT can
                        // cancel exactly this request's timer with removeMessages.
                        Message m = handler.obtainMessage(MSG_TIMEOUT, requestKey);
                        handler.sendMessageDelayed(m, REQUEST_TIMEOUT);
                    }
                }
                break;
            }
            case MSG_TIMEOUT:
                String requestKey = (String) msg.obj;
                if (!TextUtils.isEmpty(requestKey) && pendingRequests.containsKey(requestKey)) {
                    LogUtil.log("[UPShareService] MSG_TIMEOUT: %s", requestKey);

                    ShareHandler shareHandler = pendingRequests.get(requestKey);

                    // A timeout is reported to the caller as a cancel, not a failure.
                    if (shareHandler.callback != null) {
                        shareHandler.callback.onCancel(shareHandler.shareType);
                    }
                    // Removing the entry before stop means a late MSG_RESULT for this key fails
                    // the containsKey check and is dropped.
                    pendingRequests.remove(requestKey);
                    shareHandler.stop();
                }
                break;
            case MSG_RESULT:
                requestKey = (String) msg.obj;
                int result = msg.arg1;
                // After the first result removes the entry, any duplicate result for the same key
                // is dropped here.
                if (!TextUtils.isEmpty(requestKey) && pendingRequests.containsKey(requestKey)) {
                    LogUtil.log("[UPShareService] MSG_RESULT: %d|%s", result, requestKey);

                    ShareHandler shareHandler = pendingRequests.get(requestKey);

                    if (shareHandler.callback != null) {
                        if (RESULT_SUCCESS == result) {
                            shareHandler.callback.onSuccess(shareHandler.shareType);
                        } else if (RESULT_FAILURE == result) {
                            shareHandler.callback.onFailure(shareHandler.shareType);
                        } else if (RESULT_CANCEL == result) {
                            shareHandler.callback.onCancel(shareHandler.shareType);
                        }
                    }
                    // Cancels the pending timeout so the request is not reported a second time.
                    handler.removeMessages(MSG_TIMEOUT, requestKey);
                    pendingRequests.remove(requestKey);
                    shareHandler.stop();
                }
                break;
        }
        return true;
    }

    /**
     * 设置要分享的参数
     *
     * @param shareType 分享类型，0-分享到QQ，1-分享到微信，2-分享到微信朋友圈
     * @param param     要分享的参数
     * @param callback  分享回调，详见{@link OpenSdk.PayCallback}
     */
    public void share(int shareType, PayRequest param, OpenSdk.PayCallback callback) {
        // Validation throws on the caller's thread; everything after it is deferred to the main
        // thread.
        if (param == null) {
            throw new IllegalArgumentException("Share param is null");
        }
        if (shareType != ShareRequest.SHARE_TYPE_QQ_FRIEND
                && shareType != ShareRequest.SHARE_TYPE_WEIXIN_FRIEND
                && shareType != ShareRequest.SHARE_TYPE_WEIXIN_TIMELINE) {
            throw new IllegalArgumentException("Invalid share type: " + shareType);
        }
        ShareRequest request = new ShareRequest();
        request.callback = callback;
        request.param = param;

        handler.obtainMessage(MSG_START, shareType, 0, request).sendToTarget();
    }

    public void notifySuccess(String requestKey) {
        // Empty keys are ignored. Any other key is posted and then dropped in handleMessage if no
        // pending request holds it.
        if (!TextUtils.isEmpty(requestKey)) {
            postResult(RESULT_SUCCESS, requestKey);
        }
    }

    public void notifyFailure(String requestKey) {
        if (!TextUtils.isEmpty(requestKey)) {
            postResult(RESULT_FAILURE, requestKey);
        }
    }

    public void notifyCancel(String requestKey) {
        if (!TextUtils.isEmpty(requestKey)) {
            postResult(RESULT_CANCEL, requestKey);
        }
    }

    /**
     * Posting instead of acting directly lets handlers notify from any thread, such as
     * WeiXinShare's worker thread.
     */
    private void postResult(int result, String requestKey) {
        handler.obtainMessage(MSG_RESULT, result, 0, requestKey).sendToTarget();
    }

    private String generateRequestKey() {
        // Builds up_share_<millis>_<count>_<32 hex digits>. For example, the third key is
        // up_share_T_2_ followed by a UUID's 36 characters minus its four hyphens. The count and
        // the UUID keep keys distinct even within one millisecond.
        return new StringBuilder().append("up_share_").append(System.currentTimeMillis()).append("_").append(requestCount++)
                .append("_").append(UUID.randomUUID().toString().replace("-", "")).toString();
    }

    /**
     * Carries MSG_START's payload; its constants are the accepted share types 0, 1 and 2.
     */
    class ShareRequest {
        private static final int SHARE_TYPE_QQ_FRIEND = 0;
        private static final int SHARE_TYPE_WEIXIN_FRIEND = 1;
        private static final int SHARE_TYPE_WEIXIN_TIMELINE = 2;

        OpenSdk.PayCallback callback;
        PayRequest param;
    }

    private static final int MSG_START = 1000;
    private static final int MSG_TIMEOUT = 2000;
    private static final int MSG_RESULT = 3000;

    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_FAILURE = 1;
    private static final int RESULT_CANCEL = 2;

    /**
     * 90 * 1000 = 90000 ms, the same value as the 90000L timeout that QQShare passes to its stub
     * activity.
     */
    private static final int REQUEST_TIMEOUT = 90 * 1000;
}
