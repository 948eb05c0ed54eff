/*
 * Changes the login password, then logs the user out and sends them to the login screen. onCreate
 * finishes early if the user manager is not active or there is no user info. OK is enabled once
 * all three fields hold text, and the format rules are checked only on tap before
 * modifyLoginPassword is called. After success, mLogoutBySelf is set before newUserLogout so that
 * onLoginStateChange leaves the screen open for the success dialog, whose confirm button opens the
 * login activity.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.view.MessageDialog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.UserInfo;

/**
 * 修改登录密码的页面
 */
public class UPHKModifyUserPasswordActivity extends UPHKUserBaseActivity implements TextWatcher,OnClickListener {

    private EditText mEditOriginPassword;
    private EditText mEditNewPassword;
    private EditText mEditRepeatNewPassword;
    private Button mBtnOk;
    private TextView mTextForgotPassword;

    private UserInfo mUserInfo;
    /**
     * Set only after a successful change, just before logging out. While true, onLoginStateChange
     * does not finish the screen.
     */
    private boolean mLogoutBySelf = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_modify_user_password);
        mUserInfo = mUserManager.getUserInfo();
        // The early return skips initView, so no views or listeners are set on a screen that is
        // closing.
        if (!mUserManager.isActive() || mUserInfo == null) {
            showToast(getString(R.string.login_status_error));
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.action_title);
        tvTitle.setText(getString(R.string.modify_user_password));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mEditOriginPassword = (EditText) findViewById(R.id.edit_origin_password);
        mEditNewPassword = (EditText) findViewById(R.id.edit_new_password);
        mEditRepeatNewPassword = (EditText) findViewById(R.id.edit_repeat_new_password);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mTextForgotPassword = (TextView) findViewById(R.id.text_forgot_password);
        assignEvent();
    }

    private void assignEvent() {
        mBtnOk.setOnClickListener(this);
        mTextForgotPassword.setOnClickListener(this);
        mEditNewPassword.addTextChangedListener(this);
        mEditOriginPassword.addTextChangedListener(this);
        mEditRepeatNewPassword.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_ok) {
            // Checks run in order and stop at the first failure: mismatch, length under 6, same as
            // old, format. For example, "abc" with a repeat of "abd" reports the mismatch, not the
            // short length.
            if (!TextUtils.equals(mEditNewPassword.getText(), mEditRepeatNewPassword.getText())) {
                showToast(getString(R.string.twice_password_not_same));
                return;
            }
            // Length is the number of characters in the field, so exactly 6 passes this check.
            if (mEditNewPassword.length() < 6) {
                showToast(getString(R.string.new_password_too_short));
                return;
            }
            if (TextUtils.equals(mEditNewPassword.getText(), mEditOriginPassword.getText())) {
                showToast(getString(R.string.old_pass_equal_new_pass_tip));
                return;
            }
            // The final format rule is whatever StringUtil.isAlphanumericMixed accepts; a new
            // password that fails it is rejected with a format message.
            if (!StringUtil.isAlphanumericMixed(mEditNewPassword.getText().toString())) {
                showToast(getString(R.string.user_password_format_error));
                return;
            }
            startLoading();
            mUserManager.modifyLoginPassword(mUserInfo.userId, mEditOriginPassword.getText().toString(), mEditNewPassword.getText().toString(), new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    stopLoading();
                    if (result.isEmptyResult()) {
                        // Must be set before newUserLogout, because the logout can trigger
                        // onLoginStateChange and close the page before the dialog appears.
                        mLogoutBySelf = true;
                        // The logout result is not inspected; the success dialog is shown either
                        // way.
                        mUserManager.newUserLogout(new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                // Touches outside the dialog do not dismiss it.
                                new MessageDialog(UPHKModifyUserPasswordActivity.this).build()
                                        .setMessage(getString(R.string.modify_user_password_success))
                                        .setCancelableOnTouchOutside(false)
                                        .setPositiveButton(getString(R.string.confirm), new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the login activity and then closes this
                                                // screen.
                                                goActivity(UPHKTFUserLoginActivity.class);
                                                finish();
                                            }
                                        })
                                        .show();
                            }
                        });
                    } else {
                        // A failed change leaves the user logged in and maps the server code and
                        // message to a toast.
                        showToast(ErrorMessages.getErrorMessage(UPHKModifyUserPasswordActivity.this, result.getCode(), result.getMessage()));
                    }
                }
            });
        } else if (view.getId() == R.id.text_forgot_password) {
            startActivity(new Intent(this, UPHKForgotUserPasswordActivity.class));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only checks that the fields are non-empty; the length, match and format rules are
        // applied on tap.
        if (!TextUtils.isEmpty(mEditNewPassword.getText()) &&
                !TextUtils.isEmpty(mEditOriginPassword.getText()) &&
                !TextUtils.isEmpty(mEditRepeatNewPassword.getText())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    @Override
    public void onLoginStateChange(int state) {
        // The base class handles the state first; this override only decides whether to close the
        // screen.
        super.onLoginStateChange(state);
        switch (state){
            case 2:
            case 32:
            case 128:
                // For states 2, 32 or 128, the screen closes unless this screen started the logout
                // itself; all other states are ignored.
                if (mLogoutBySelf) {
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }
}
