/*
 * Provides the base for the user screens. onCreate creates the shared mUserManager and registers a
 * broadcast receiver, which onDestroy unregisters. The logout action always finishes the screen. A
 * login-state broadcast that carries a state extra goes to onLoginStateChange, which by default
 * finishes only for states 32 or 128, and subclasses can override it. The class also refreshes an
 * image captcha: it asks the manager for a key and an image URL, loads the image, and holds
 * mImageLoading true until the request fails or the load ends.
 */
package com.zalronor.securities.user.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.CredentialPair;
import com.velrodor.base.ui.image.Callback;
import com.velrodor.base.ui.image.ImageLoader;

/**
 * 用户模块基类
 *
 */
public class UPHKUserBaseActivity extends UPHKBaseActivity {
    private static final String TAG = "UPHKUserBaseActivity";

    /**
     * Width, height and code length are passed straight to requestImageCaptcha.
     */
    private static final int VERIFICATION_IMAGE_WIDTH = 300;
    private static final int VERIFICATION_IMAGE_HEIGHT = 150;
    /*验证码的长度*/
    private static final int VERIFICATION_LENGTH = 4;

    /**
     * Created in onCreate, so subclasses can use it only after calling super.onCreate.
     */
    protected UPHKUserManager mUserManager;

    /**
     * Set true when a refresh starts. It goes back to false on every failure path and when the
     * image load ends either way.
     */
    protected boolean mImageLoading = false;
    protected String mVerifyImageUrl = "";
    /**
     * Filled from the secret field of the returned CredentialPair. The image URL comes from its
     * account field.
     */
    protected String mVerifyKey = "";

    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUserManager = new UPHKUserManager(this);
        registerUserStateReceiver();
    }

    private void registerUserStateReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The logout action is checked first, so it finishes the screen even if a state
                // extra is also present.
                if ("BEINIU.ACTION_THIRD_LOGOUT".equals(intent.getAction())) {
                    finish();
                } else if (intent.hasExtra("KEY_LOGIN_STATE")) {
                    // Falls back to 1 if the extra is not an int. State 1 does not finish under
                    // the default onLoginStateChange.
                    int state = intent.getIntExtra("KEY_LOGIN_STATE", 1);
                    TradeLog.logDebug(TAG, "onReceive - state:" + state);
                    onLoginStateChange(state);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
        filter.addAction("BEINIU.ACTION_THIRD_LOGOUT");
        // Registered once per onCreate and paired with the unregister in onDestroy.
        registerReceiver(mReceiver, filter);
    }

    /**
     * 刷新验证码
     * @param imageView
     */
    public void refreshVerificationImage(final ImageView imageView) {
        mImageLoading = true;
        mUserManager.requestImageCaptcha(VERIFICATION_IMAGE_WIDTH, VERIFICATION_IMAGE_HEIGHT, VERIFICATION_LENGTH, new DataCallback<CredentialPair>() {

            @Override
            public void onResult(DataResult<CredentialPair> result) {
                // Success needs both an empty result and non-null data. Otherwise a toast is shown
                // and the loading flag is cleared.
                if (result.isEmptyResult() && result.getData()!= null) {
                    mVerifyKey = result.getData().secret;
                    mVerifyImageUrl = result.getData().account;
                    loadVerifyImage(imageView);
                } else {
                    showToast(getString(R.string.load_image_error));
                    mImageLoading = false;
                }
            }
        });
    }

    /**
     * 加载验证码图片
     * @param imageView
     */
    public void loadVerifyImage(ImageView imageView) {
        // An empty URL clears the loading flag without a toast or a load.
        if (!TextUtils.isEmpty(mVerifyImageUrl)) {
            ImageLoader.load(this, mVerifyImageUrl)
                    .intoWithCallback(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            mImageLoading = false;
                        }

                        @Override
                        public void onError() {
                            mImageLoading = false;
                            showToast(getString(R.string.load_image_error));
                        }
                    });
        } else {
            mImageLoading = false;
        }
    }

    @Override
    public void onBackClick(View v) {
        // Only the action_back view triggers back. Subclass overrides of onBackPressed still
        // apply, so the modify password dialog ignores it.
        if (v.getId() == R.id.action_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make sure the receiver is unregistered only once.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void onLoginStateChange(int state) {
        TradeLog.logDebug(TAG, "onLoginStateChange");
        // Only states 32 and 128 finish the screen; other states are only logged.
        if (state == 32 || state == 128) {
            finish();
        }
    }
}
