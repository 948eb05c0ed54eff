/*
 * Runs a single QQ login or QQ share inside a short-lived activity and reports the outcome as a
 * broadcast limited to this app's package. onCreate reads the action, a correlation key and a
 * timeout from the launching intent. For login it starts the SDK flow directly. For share it
 * builds the parameters off the main thread and posts the share call back to it. SDK results
 * return through onActivityResult, which hands them to the listener that matches the stored
 * action. A successful login chains through union-id and user-info requests before finishAuth
 * broadcasts, while a timeout closes the activity without any broadcast.
 */
package com.velrodor.sdk.open.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.velrodor.sdk.open.SdkConfig;
import com.velrodor.sdk.open.model.AuthUser;
import com.velrodor.sdk.open.model.PayRequest;
import com.velrodor.sdk.open.util.LogUtil;
import com.velrodor.sdk.open.util.ShareImageHelper;

import org.json.JSONObject;

/**
 * QQ 终端 Activity。
 */
public class QQStubActivity extends Activity implements Handler.Callback {
    // 腾讯对象。
    private static Tencent tencent;
    // 超时 Handler。
    private Handler handler;
    // 参数。
    private int action;
    /**
     * Correlation value from the launching intent, echoed back in every result broadcast so the
     * receiver can match the result to its request.
     */
    private String key;
    /**
     * Milliseconds before handleMessage closes the activity; zero, a negative value, or a missing
     * extra (default 0) disables the timeout.
     */
    private long timeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Tencent instance is static, so it is created once per process with the configured
        // app key and reused by later instances of this activity.
        if (tencent == null) {
            tencent = Tencent.createInstance(SdkConfig.qqPlatformKey, getApplicationContext());
        }

        // Bound to the main looper with this activity as callback, so the delayed timeout message
        // and the posted shareToQQ call both run on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        Intent intent = getIntent();
        LogUtil.log("[QQStubActivity] onCreate");

        if (intent != null) {
            action = intent.getIntExtra("action", -1);
            key = intent.getStringExtra("key");
            timeout = intent.getLongExtra("timeout", 0L);
            // Scheduled before the saved-state check, so a recreated activity also gets a fresh
            // timeout even though it does not restart the action.
            if (timeout > 0L) {
                handler.sendEmptyMessageDelayed(0, timeout);
            }

            // With saved state the login or share was already launched by the earlier instance;
            // returning here avoids starting it twice and leaves the activity waiting for
            // onActivityResult.
            if (savedInstanceState != null) {
                return;
            }

            LogUtil.log("[QQStubActivity] do action: %d|%s", action, key);
            final PayRequest request = intent.getParcelableExtra("data");
            // Action 0 is login and action 1 is share with a PayRequest payload; any other action,
            // including the default -1, or a share with no payload, finishes at once.
            if (action == 0) {
                tencent.login(this, "all", authListener);
            } else if (action == 1 && request != null) {
                // Building the share bundle runs on AsyncTask's thread pool, off the UI thread,
                // and only the final shareToQQ call is posted back through the main-looper
                // handler.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bundle params = new Bundle();
                        // Type 2 maps to req_type 5 with a local image path; every other type maps
                        // to req_type 1 with the image passed as a URL.
                        if (request.type == 2) {
                            params.putInt("req_type", 5);
                        } else {
                            params.putInt("req_type", 1);
                        }
                        if (!TextUtils.isEmpty(request.imageUrl)) {
                            if (request.type == 2) {
                                String path = request.imageUrl;
                                // Only values beginning with http go through
                                // ShareImageHelper.resolveImagePath; any other string is passed on
                                // unchanged as a local path.
                                if (request.imageUrl.startsWith("http") || request.imageUrl.startsWith("https")) {
                                    path = ShareImageHelper.resolveImagePath(QQStubActivity.this, request.imageUrl);
                                }
                                params.putString("imageLocalUrl", path);
                            } else {
                                params.putString("imageUrl", request.imageUrl);
                            }
                        }
                        params.putString("title", request.title);
                        params.putString("summary", request.summary);
                        params.putString("targetUrl", request.targetUrl);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tencent.shareToQQ(QQStubActivity.this, params, shareListener);
                            }
                        });
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("[QQStubActivity] onActivityResult: %d|%s", action, key);

        // Dispatches by the action stored in onCreate, so the SDK result reaches the same listener
        // that started the flow; with any other action the activity just closes.
        if (action == 0) {
            Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
        } else if (action == 1) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.log("[QQStubActivity] onDestroy");
        // Drops the pending timeout and any share call that has not run yet, so neither fires
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The only message this handler receives is the delayed message 0 sent in onCreate, so any
     * call here means the flow ran past its timeout; the activity closes without broadcasting a
     * result.
     */
    @Override
    public boolean handleMessage(Message msg) {
        LogUtil.log("[QQStubActivity] timeout: %d|%s", action, key);
        finish();
        return true;
    }

    /**
     * Login result is a JSON object; openid, access_token and expires_in must all be non-empty,
     * otherwise result 1 is reported, and a cancel reports 2. Valid values are stored on the
     * shared Tencent instance so that the QQ token used by the later UnionInfo and UserInfo
     * requests carries them.
     */
    private IUiListener authListener = new IUiListener() {
        @Override
        public void onComplete(Object result) {
            if (result == null) {
                finishAuth(1, null);
            } else {
                JSONObject jsonObject = (JSONObject) result;
                String openId = jsonObject.optString("openid");
                String accessToken = jsonObject.optString("access_token");
                String expiresIn = jsonObject.optString("expires_in");
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)) {
                    tencent.setAccessToken(accessToken, expiresIn);
                    tencent.setOpenId(openId);
                    AuthUser authUser = new AuthUser();
                    authUser.platform = "qq";
                    authUser.qqOpenId = openId;
                    // Success does not finish here; the broadcast happens only after fetchUnionId
                    // and then fetchUserInfo return.
                    fetchUnionId(authUser);
                } else {
                    finishAuth(1, null);
                }
            }
        }

        @Override
        public void onError(UiError error) {
            finishAuth(1, null);
        }

        @Override
        public void onCancel() {
            finishAuth(2, null);
        }
    };

    /**
     * Maps the SDK outcomes to the codes sent by finishShare: complete 0, error 1, cancel 2.
     */
    private IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            finishShare(0);
        }

        @Override
        public void onError(UiError e) {
            finishShare(1);
        }

        @Override
        public void onCancel() {
            finishShare(2);
        }
    };

    /**
     * Second login step: reads unionid when the response is non-null, then always continues to
     * fetchUserInfo, even if no union id came back. Error ends the login with 1 and cancel with 2.
     */
    private void fetchUnionId(final AuthUser authUser) {
        UnionInfo unionInfo = new UnionInfo(this, tencent.getQQToken());
        unionInfo.getUnionId(new IUiListener() {
            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    JSONObject jsonObject = (JSONObject) result;
                    authUser.unionId = jsonObject.optString("unionid");
                }
                fetchUserInfo(authUser);
            }

            @Override
            public void onError(UiError error) {
                finishAuth(1, null);
            }

            @Override
            public void onCancel() {
                finishAuth(2, null);
            }
        });
    }

    /**
     * Last login step: copies city, province, nickname and the figureurl_qq_2 avatar into
     * authUser, then reports result 0. It does so even on a null response, in which case only
     * platform, openid and any union id are filled. Error and cancel here both report 1.
     */
    private void fetchUserInfo(final AuthUser authUser) {
        UserInfo userInfo = new UserInfo(this, tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object result) {
                if (result != null) {
                    JSONObject jsonObject = (JSONObject) result;
                    authUser.city = jsonObject.optString("city");
                    authUser.province = jsonObject.optString("province");
                    authUser.nickname = jsonObject.optString("nickname");
                    authUser.avatarUrl = jsonObject.optString("figureurl_qq_2");
                    String gender = jsonObject.optString("gender");
                    if ("".equals(gender)) {
                        authUser.gender = "";
                    } else {
                        authUser.gender = "";
                    }
                }
                finishAuth(0, authUser);
            }

            @Override
            public void onError(UiError error) {
                finishAuth(1, null);
            }

            @Override
            public void onCancel() {
                finishAuth(1, null);
            }
        });
    }

    /**
     * Result codes are 0 for success, 1 for failure and 2 for cancel; the AuthUser parcel is
     * attached only when non-null, which in this class happens only on success. The activity
     * closes right after sending.
     */
    private void finishAuth(int result, AuthUser authUser) {
        LogUtil.log("[QQStubActivity] authFinish: %d|%d|%s", result, action, key);
        Intent data = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_AUTH_RESULT");
        data.setPackage(getPackageName());
        data.putExtra("key", key);
        data.putExtra("result", result);
        if (authUser != null) {
            data.putExtra("data", authUser);
        }
        sendBroadcast(data);
        finish();
    }

    /**
     * Same package-limited broadcast as finishAuth but with no payload beyond the key and the
     * result code.
     */
    private void finishShare(int result) {
        LogUtil.log("[QQStubActivity] shareFinish: %d|%d|%s", result, action, key);
        Intent data = new Intent("com.velrodor.sdk.open.qq.ACTION_QQ_SHARE_RESULT");
        data.setPackage(getPackageName());
        data.putExtra("key", key);
        data.putExtra("result", result);
        sendBroadcast(data);
        finish();
    }
}
