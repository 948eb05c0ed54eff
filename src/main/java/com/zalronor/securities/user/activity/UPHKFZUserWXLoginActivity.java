/*
 * Entry login screen with a third-party authorize control, a switch to phone login, a disclaimer
 * page and a row of animated images. Tapping authorize runs OpenSdk.startAuth for platform 1. On
 * success, thirdLogin maps the returned platform to a login type and open id and calls
 * loginThirdParty. When that login fails with code -1028, thirdPartyUserRegister registers the
 * account and then calls loginThirdParty again. The phone screen is started for a result, so its
 * RESULT_OK also closes this screen.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.SettingStore;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.AuthUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信登录界面
 */

public class UPHKFZUserWXLoginActivity extends UPHKUserBaseActivity implements View.OnClickListener {

    private LinearLayout mLlImgContent;
    private List<ImageView> mIvList;
    private Animation mShowAnimation;

    /**
     * Paired with the startActivityForResult call for the phone screen; onActivityResult finishes
     * this screen when that screen returns RESULT_OK.
     */
    private static final int REQUEST_PHONE_LOGIN = 1002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The translucent status and navigation flags are applied only from API 19 (KITKAT)
        // upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.up_hk_activity_user_wx_login);
        initView();
    }

    private void initView() {
        mLlImgContent = findViewById(R.id.ll_img_content);
        initImg();
        assignEvent();
    }

    private void initImg() {
        // Drawables up_hk_wxlogin_bg_1 to _17 are looked up by name. A name with no drawable gives
        // id 0, and its view is still added empty, so the row always holds 17 views.
        mIvList = new ArrayList<>(17);
        mShowAnimation = AnimationUtils.loadAnimation(this, R.anim.up_hk_out_from_bottom);
        // One LayoutParams instance is shared by all 17 views, giving each the same left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) getResources().getDimension(R.dimen.wx_login_animalicon_margin);
        for (int i = 1; i <= 17; i++) {
            ImageView imgView = new ImageView(this);
            int imgId = getResources().getIdentifier("up_hk_wxlogin_bg_" + i, "drawable", getPackageName());
            if (imgId > 0) {
                imgView.setImageResource(imgId);
            }
            mLlImgContent.addView(imgView, params);
            mIvList.add(imgView);
        }
        // Every view is started with the same Animation instance loaded above.
        for (int i = 0; i < mIvList.size(); i++) {
            mIvList.get(i).startAnimation(mShowAnimation);
        }
    }

    private void assignEvent() {
        findViewById(R.id.login_weixin_iv).setOnClickListener(this);
        findViewById(R.id.tv_login_otherway).setOnClickListener(this);
        findViewById(R.id.tv_disclaimer).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoginStateChange(int state) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_otherway) {
            startActivityForResult(new Intent(this, UPHKFZUserPhoneLoginActivity.class), REQUEST_PHONE_LOGIN);
        } else if (id == R.id.login_weixin_iv) {
            // Platform id 1 is passed to OpenSdk, and onFailure gives platform 1 its own messages.
            thirdLoginAuth(1);
        } else if (id == R.id.tv_disclaimer) {
            String url = "http://broker.example/statement.html";
            UrlRouter.openWebPage(this, url, 2);
        }
    }

    /**
     * 第三方社交登录
     *
     * @param authPlatform 第三方渠道ID
     */
    private void thirdLoginAuth(int authPlatform) {
        startLoading();
        OpenSdk.startAuth(this, authPlatform, new OpenSdk.AuthCallback() {
            @Override
            public void onSuccess(int platform, AuthUser authUser) {
                thirdLogin(authUser);
            }

            @Override
            public void onFailure(int platform) {
                stopLoading();
                // For platform 1, a missing app and a failed canPay check get different messages;
                // if both checks pass, no toast is shown.
                if (platform == 1) {
                    if (!OpenSdk.isWeixinInstalled(UPHKFZUserWXLoginActivity.this)) {
                        showToast(getString(R.string.user_third_login_weixin_failed));
                    } else if (!OpenSdk.canPay(UPHKFZUserWXLoginActivity.this, platform)) {
                        showToast(getString(R.string.user_third_login_weixin_authorize_failed));
                    }
                } else {
                    showToast(getString(R.string.user_third_login_failed));
                }
            }

            @Override
            public void onCancel(int platform) {
                stopLoading();
            }
        });
    }

    private void thirdLogin(AuthUser authUser) {
        // Defaults are type 1 and an empty id. Only "qq" (type 3, qqOpenId) and "wx" (type 2,
        // wxOpenId) supply an id, so any other platform stops at the empty-id check.
        int loginType = 1;
        String id = "";
        if (TextUtils.equals(authUser.platform, "qq")) {
            loginType = 3;
            id = authUser.qqOpenId;
        } else if (TextUtils.equals(authUser.platform, "wx")) {
            loginType = 2;
            id = authUser.wxOpenId;
        }
        final int type = loginType;
        final String openId = id;

        // An empty open id ends the flow here, also when a known platform returned an empty id
        // field.
        if (TextUtils.isEmpty(openId)) {
            stopLoading();
            showToast(getString(R.string.user_third_login_failed));
            return;
        }

        // Nickname and avatar are kept for thirdPartyUserRegister, which runs only when login
        // answers -1028.
        final UserInfo userInfo = new UserInfo();
        userInfo.nickname = authUser.nickname;
        userInfo.avatarUrl = authUser.avatarUrl;

        mUserManager.loginThirdParty(type, openId, new DataCallback<UserInfo>() {
            @Override
            public void onResult(DataResult<UserInfo> result) {
                if (result.isEmptyResult()) {
                    stopLoading();
                    showToast(getString(R.string.login_success));
                    UrlRouter.openLink(UPHKFZUserWXLoginActivity.this, "stockapp://market/tab?type=optional");
                    finish();
                } else {
                    stopLoading();
                    // Loading was stopped just above; thirdPartyUserRegister starts it again
                    // before registering.
                    if (result.getCode() == -1028) {
                        // 用户没有注册的时候，立即注册
                        thirdPartyUserRegister(type, openId, userInfo);
                    } else {
                        showToast(ErrorMessages.getErrorMessage(UPHKFZUserWXLoginActivity.this, result.getCode(), result.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * 三方账号自动注册，并登陆成功
     */
    private void thirdPartyUserRegister(final int type, final String openId, final UserInfo userInfo) {
        startLoading();
        // Register receives the login type, the open id and the profile fields, with empty phone
        // and SMS slots; the phone screen's call fills those slots instead.
        mUserManager.register(type, openId, "", "", "", userInfo.nickname, userInfo.avatarUrl, new DataCallback<String>() {
            @Override
            public void onResult(DataResult<String> result) {
                if (result.isEmptyResult()) {
                    // 登录操作
                    if (!TextUtils.isEmpty(result.getData())) {
                        // This uses the same current_id key as the phone screen and is written
                        // before the follow-up login.
                        SettingStore.open(getApplication()).putString("current_id", result.getData());
                        mUserManager.loginThirdParty(type, openId, new DataCallback<UserInfo>() {
                            @Override
                            public void onResult(DataResult<UserInfo> result) {
                                stopLoading();
                                if (result.isEmptyResult()) {
                                    // A result is set on both login outcomes before finishing or
                                    // showing the error.
                                    setResult(RESULT_OK);
                                    UPHKFZUserWXLoginActivity.this.showToast(UPHKFZUserWXLoginActivity.this.getString(R.string.register_success_login_success));
                                    UrlRouter.openLink(UPHKFZUserWXLoginActivity.this, "stockapp://market/tab?type=optional");
                                    finish();
                                } else {
                                    setResult(RESULT_CANCELED);
                                    UPHKFZUserWXLoginActivity.this.showToast(ErrorMessages.getErrorMessage(UPHKFZUserWXLoginActivity.this
                                            , result.getCode(), result.getMessage()));
                                }
                            }
                        });
                    } else {
                        stopLoading();
                        showToast(getString(R.string.user_third_login_failed));
                    }
                } else {
                    stopLoading();
                    showToast(ErrorMessages.getErrorMessage(UPHKFZUserWXLoginActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the phone screen closes this screen too; any other result leaves it open.
        if (requestCode == REQUEST_PHONE_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }
}
