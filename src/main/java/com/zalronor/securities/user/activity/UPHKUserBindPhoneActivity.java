/*
 * Third-party first-login screen that binds a phone number and creates an account before the app
 * logs in with the third-party token. The account type, token and user info come in through the
 * intent extras. One text watcher enables the register button only when the phone, SMS code and
 * password fields are all non-empty. Registering sends the area code plus number, SMS code,
 * password and the third-party avatar and nickname. On success it logs in with the same token,
 * sets RESULT_OK or RESULT_CANCELED depending on that login, and finishes.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.util.StringUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.view.UPHKPasswordInputView;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * Description:第三方账号首次登录绑定手机号的页面
 */

public class UPHKUserBindPhoneActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {
    // 第三方账号的token
    public static final String KEY_TOKEN = "token";
    // 第三方登录类型
    public static final String KEY_TYPE = "type";
    // 第三方登录返回的用户信息
    public static final String KEY_USER_INFO = "userInfo";

    private EditText mEditPhoneNumber;
    private UPHKPasswordInputView mPasswordInputView;
    private Button mBtnRegister;
    private TextView mTextPhoneAreaCode;
    /**
     * Request code used only to match the area-code picker's reply in onActivityResult.
     */
    private static final int REQUEST_PHONE_AREA = 1001;
    private UPHKSmsInputView mSmsInputView;
    private TextView mTextVerifyMsg;

    /**
     * Filled from the intent extras in onCreate and passed unchanged to register and
     * loginThirdParty; a missing key leaves 0 or null.
     */
    private int mThirdPartyAccountType;
    private String mThirdPartyAccountToken;
    private UserInfo mThirdPartyUserInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_user_phone_bind);
        Bundle bundle = getIntent().getExtras();
        // Each key is optional on its own, but getExtras must be non-null, and KEY_USER_INFO is
        // needed later because onClick reads its avatar and nickName.
        if (bundle.containsKey(KEY_TYPE)) {
            mThirdPartyAccountType = bundle.getInt(KEY_TYPE);
        }
        if (bundle.containsKey(KEY_TOKEN)) {
            mThirdPartyAccountToken = bundle.getString(KEY_TOKEN);
        }
        if (bundle.containsKey(KEY_USER_INFO)) {
            mThirdPartyUserInfo = bundle.getParcelable(KEY_USER_INFO);
        }

        initView();
    }

    private void initView() {
        TextView titleView = findViewById(R.id.action_title);
        titleView.setText(getString(R.string.bind_phone));
        View backView = findViewById(R.id.action_back);
        backView.setVisibility(View.VISIBLE);
        mEditPhoneNumber = findViewById(R.id.edit_phone_number);
        mPasswordInputView = findViewById(R.id.layout_password_edit);
        mBtnRegister = findViewById(R.id.btn_register);
        mTextPhoneAreaCode = findViewById(R.id.text_phone_area_code);
        mSmsInputView = findViewById(R.id.sms_edit_view);
        mSmsInputView.setEditHintTextColor(getResources().getColor(R.color.up_hk_base_color_text_hint));
        mTextVerifyMsg = findViewById(R.id.text_get_sms);
        assignEvent();
    }

    /**
     * This activity is the one TextWatcher for all three inputs, so any edit re-runs
     * afterTextChanged.
     */
    private void assignEvent() {
        mBtnRegister.setOnClickListener(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        mTextVerifyMsg.setOnClickListener(this);
        mEditPhoneNumber.addTextChangedListener(this);
        mSmsInputView.setTextWatcher(this);
        mPasswordInputView.setTextWatcher(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register) {
            // The area-code label and the typed number are joined, e.g. "+852" and "91234567" give
            // "+85291234567", before PhoneUtil.removePlusPrefix is applied; the SMS request at the
            // bottom builds the number the same way.
            String phone = PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString());
            String smsCode = mSmsInputView.getContent();
            String pwd = mPasswordInputView.getContent();

            // Length is checked first, so "abc12" (5 chars) gets the too-short message; "abcdef"
            // passes length and then must satisfy StringUtil.isAlphanumericMixed.
            if (pwd.length() < 6) {
                showToast(getString(R.string.register_password_too_short));
                return;
            } else if (!StringUtil.isAlphanumericMixed(pwd)) {
                showToast(getString(R.string.user_password_format_error));
                return;
            }

            startLoading();
            // The loading indicator stays up through register and, on success, the follow-up
            // login; each terminal branch calls stopLoading.
            mUserManager.register(mThirdPartyAccountType, mThirdPartyAccountToken, phone, smsCode,
                    pwd, mThirdPartyUserInfo.avatar, mThirdPartyUserInfo.nickName,
                    new DataCallback<String>() {
                        @Override
                        public void onResult(DataResult<String> result) {
                            if (result.isEmptyResult()) {
                                // After a successful register the same type and token are used to
                                // log in; success gives RESULT_OK, failure gives RESULT_CANCELED
                                // with a "registered" message, and both finish the screen.
                                mUserManager.loginThirdParty(mThirdPartyAccountType, mThirdPartyAccountToken, new DataCallback<UserInfo>() {
                                    @Override
                                    public void onResult(DataResult<UserInfo> result) {
                                        stopLoading();
                                        if (result.isEmptyResult()) {
                                            UPHKUserBindPhoneActivity.this.setResult(RESULT_OK);
                                            showToast(getString(R.string.register_success_login_success));
                                        } else {
                                            UPHKUserBindPhoneActivity.this.setResult(RESULT_CANCELED);
                                            showToast(getString(R.string.register_success));
                                        }
                                        finish();
                                    }
                                });
                            } else {
                                stopLoading();
                                showToast(ErrorMessages.getErrorMessage(UPHKUserBindPhoneActivity.this, result.getCode(), result.getMessage()));
                            }
                            // Runs after either register outcome, at the time the register reply
                            // arrives and not after the login reply.
                            mSmsInputView.stopCountdown();
                        }
                    });
        } else if (id == R.id.text_phone_area_code) {
            Intent intent = new Intent(UPHKUserBindPhoneActivity.this, UPHKPhoneCodeSelectActivity.class);
            startActivityForResult(intent, REQUEST_PHONE_AREA);
        } else if (id == R.id.text_get_sms) {
            // Only the number field is checked; the area-code label is used as it stands.
            if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                showToast(getString(R.string.hint_phone_number_input));
            } else {
                requestSms(PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, data is read directly for the "phone_area_code" extra, and the label
        // changes only when that extra is present.
        if (requestCode == REQUEST_PHONE_AREA && resultCode == RESULT_OK) {
            if (data.hasExtra("phone_area_code")) {
                mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button stays disabled until the phone, password and SMS fields all hold text;
        // clearing any one disables it again.
        if (!TextUtils.isEmpty(mEditPhoneNumber.getText()) && !TextUtils.isEmpty(mPasswordInputView.getContent())
                && !TextUtils.isEmpty(mSmsInputView.getContent())) {
            mBtnRegister.setEnabled(true);
        } else {
            mBtnRegister.setEnabled(false);
        }
    }

    private void requestSms(String phone) {
        startLoading();
        // 6 为本页面使用的短信验证码类型
        mUserManager.requestVerifySms(6, phone, new ResultCallback() {

            @Override
            public void onResult(Result result) {
                stopLoading();
                // Success starts the resend countdown; failure stops it and shows the server
                // message, or the generic send-failed text when that message is empty.
                if (result.isEmptyResult()) {
                    mSmsInputView.startCountdown();
                    showToast(getString(R.string.sms_code_sent));
                } else {
                    mSmsInputView.stopCountdown();
                    String message = !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() :
                            getString(R.string.sms_code_send_fail);
                    showToast(message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SMS countdown on destroy; the null check covers an activity destroyed before
        // initView bound the view.
        if (mSmsInputView != null) {
            mSmsInputView.stopCountdown();
        }
    }
}
