/*
 * Resets the password in two steps on one screen. In step one, area code, phone and SMS code are
 * validated with checkPhone, which returns a user id and a reset token. The view then switches to
 * a password input, and resetPassword submits user id, token and new password. mResetToken acts as
 * the step flag: while it is empty, the OK button and the text watcher behave as step one. After a
 * successful reset, an active session is logged out and the user is sent to the login screen;
 * otherwise the screen just toasts and finishes.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.MessageDialog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.NameValue;
import com.zalronor.securities.user.view.UPHKPasswordInputView;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * 忘记密码
 */
public class UPHKForgotUserPasswordActivity extends UPHKUserBaseActivity
        implements TextWatcher, View.OnClickListener {

    /**
     * Request code used to match the area-code picker's reply in onActivityResult.
     */
    private static final int REQUEST_PHONE_AREA = 1001;

    private EditText mEditPhoneNumber;
    private TextView mTextPhoneAreaCode;
    private Button mBtnOk;
    private LinearLayout mLayoutPhoneEdit;
    private UPHKSmsInputView mSmsInputView;

    private UPHKPasswordInputView mPasswordInputView;
    /**
     * Empty or null means the phone has not been verified yet. It is set only by checkPhone and
     * decides both the OK action and the enabling rule.
     */
    private String mResetToken;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_forgot_password);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.reset_password));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mEditPhoneNumber = findViewById(R.id.edit_phone_number);
        mTextPhoneAreaCode = findViewById(R.id.text_phone_area_code);
        mLayoutPhoneEdit = findViewById(R.id.layout_phone_number_edit);
        mPasswordInputView = findViewById(R.id.layout_password_edit);
        mPasswordInputView.setEditHindText(getString(R.string.hint_reset_user_password));
        mSmsInputView = findViewById(R.id.sms_edit_view);
        mBtnOk = findViewById(R.id.btn_ok);
        assignEvent();
    }

    private void assignEvent() {
        mEditPhoneNumber.addTextChangedListener(this);
        // One watcher serves all three inputs, because afterTextChanged re-reads every relevant
        // field rather than the edited one.
        mSmsInputView.setTextWatcher(this);
        mPasswordInputView.setTextWatcher(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mSmsInputView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PHONE_AREA && resultCode == RESULT_OK) {
            // The shown area code is replaced only when the picker returns the extra; otherwise
            // the previous code stays.
            if (data.hasExtra("phone_area_code")) {
                mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.text_phone_area_code) {
            Intent intent = new Intent(this, UPHKPhoneCodeSelectActivity.class);
            startActivityForResult(intent, REQUEST_PHONE_AREA);
        } else if (vId == R.id.btn_ok) {
            // The same OK button drives both steps, switching on whether a reset token has been
            // obtained.
            if (TextUtils.isEmpty(mResetToken)) {
                checkPhone();
            } else {
                resetPassword();
            }
        } else if (vId == R.id.text_get_sms) {
            if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                showToast(getString(R.string.hint_phone_number_input));
            } else {
                // The area code text is joined in front of the number before removePlusPrefix is
                // applied to the whole string, so the phone sent for the SMS matches the one built
                // in checkPhone.
                requestSms(PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString()));
            }
        }
    }

    private void resetPassword() {
        String pass = mPasswordInputView.getContent();
        // Rules are checked in order: null or shorter than 6 characters gives the length message
        // first, and only then must StringUtil.isAlphanumericMixed accept it.
        if (pass == null || pass.length() < 6) {
            showToast(getString(R.string.password_too_short));
            return;
        }
        boolean isAz09 = StringUtil.isAlphanumericMixed(pass);
        if (!isAz09) {
            showToast(getString(R.string.user_password_format_error));
            return;
        }
        startLoading();
        mUserManager.resetUserPassword(mUserId, mResetToken, pass, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmptyResult()) {
                    // With an active session, the user is logged out before the success dialog.
                    // The dialog is shown whatever the logout result is, and its button opens the
                    // login screen and closes this one.
                    if (mUserManager.isActive()) {
                        mUserManager.newUserLogout(new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                new MessageDialog(UPHKForgotUserPasswordActivity.this)
                                        .build()
                                        .setMessage(getString(R.string.reset_password_success))
                                        .setCancelableOnTouchOutside(false)
                                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                goActivity(UPHKTFUserLoginActivity.class);
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        });
                    } else {
                        showToast(getString(R.string.reset_password_success));
                        finish();
                    }
                } else {
                    showToast(ErrorMessages.getErrorMessage(UPHKForgotUserPasswordActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    private void checkPhone() {
        String phone = PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString());
        String code = mSmsInputView.getContent();
        startLoading();
        // Type 7 matches the type used in requestSms, so the code is checked under the same type
        // it was sent for; false and "" are passed as is.
        mUserManager.validatePhone(7, phone, code, false, "", new DataCallback<NameValue>() {
            @Override
            public void onResult(DataResult<NameValue> dataResult) {
                stopLoading();
                if (dataResult.isEmptyResult()) {
                    NameValue nameValue = dataResult.getData();
                    // The pair's key carries the user id and its value the reset token. Only a
                    // non-empty token moves the screen to the password step.
                    mResetToken = nameValue.value;
                    mUserId = nameValue.key;
                    if (!TextUtils.isEmpty(mResetToken)) {
                        switchPasswordView();
                    } else {
                        showToast(getString(R.string.verify_sms_error));
                    }
                } else {
                    showToast(ErrorMessages.getErrorMessage(UPHKForgotUserPasswordActivity.this, dataResult.getCode(), dataResult.getMessage()));
                }
                // The countdown is stopped after every validation reply, successful or not.
                mSmsInputView.stopCountdown();
            }
        });
    }

    private void switchPasswordView() {
        // The button is disabled because the password field is still empty; once a token exists,
        // afterTextChanged re-enables it as soon as a password is typed.
        mBtnOk.setEnabled(false);
        mLayoutPhoneEdit.setVisibility(View.GONE);
        mSmsInputView.setVisibility(View.GONE);
        mPasswordInputView.setVisibility(View.VISIBLE);
        findViewById(R.id.text_pass_hint).setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // In step one, both phone and SMS code must be non-empty. In step two, only the password
        // field matters.
        if (TextUtils.isEmpty(mResetToken)) {
            if (!TextUtils.isEmpty(mEditPhoneNumber.getText())
                    && !TextUtils.isEmpty(mSmsInputView.getContent())) {
                mBtnOk.setEnabled(true);
            } else {
                mBtnOk.setEnabled(false);
            }
        } else {
            if (TextUtils.isEmpty(mPasswordInputView.getContent())) {
                mBtnOk.setEnabled(false);
            } else {
                mBtnOk.setEnabled(true);
            }
        }

    }

    private void requestSms(String phone) {
        startLoading();
        mUserManager.requestVerifySms(7, phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmptyResult()) {
                    // The countdown starts only after the server accepts the request, and a failed
                    // request stops it again.
                    mSmsInputView.startCountdown();
                    showToast(getString(R.string.sms_code_sent));
                } else {
                    mSmsInputView.stopCountdown();
                    showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage()
                            : getString(R.string.sms_code_send_fail));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped so it does not keep running after the screen is gone.
        if (mSmsInputView != null) {
            mSmsInputView.stopCountdown();
        }
    }
}
