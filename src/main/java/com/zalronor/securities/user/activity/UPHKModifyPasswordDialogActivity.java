/*
 * Dialog-styled screen for changing a password with three fields: current, new and confirm. OK is
 * enabled only when all three are non-empty. On click, the new password goes through a fixed
 * sequence of checks, and the first failing check shows its toast. A passing password is sent
 * through modifyTradePassword using the stored user info. Touches outside and the back key do not
 * close the screen; success closes it.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;

/**********************************************
 * 登录密码
 */

public class UPHKModifyPasswordDialogActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText mEditOriginalPassword;
    private EditText mEditSetNewPassword;
    private EditText mEditConfirmPassword;
    private Button mBtnOk;
    /**
     * Separate manager instance, created in onCreate and used for the user id, the user info and
     * the change request.
     */
    private UPHKUserManager mLoginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_dialog_activity_modify_password);
        setFinishOnTouchOutside(false);
        mLoginManager = new UPHKUserManager(this);
        initView();
        assignEvents();
    }

    protected void initView() {
        mEditOriginalPassword = (EditText) findViewById(R.id.edit_original_password);
        mEditSetNewPassword = (EditText) findViewById(R.id.edit_set_new_password);
        mEditConfirmPassword = (EditText) findViewById(R.id.edit_confirm_new_password);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
    }

    private void assignEvents() {
        mBtnOk.setOnClickListener(this);
        mEditOriginalPassword.addTextChangedListener(this);
        mEditSetNewPassword.addTextChangedListener(this);
        mEditConfirmPassword.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String currPass = mEditOriginalPassword.getText().toString();
            String newPass = mEditSetNewPassword.getText().toString();
            String confirmPass = mEditConfirmPassword.getText().toString();
            String userId = mLoginManager.getUserId();
            // Returns without any message when new or confirm is empty or no user id is stored.
            if (TextUtils.isEmpty(newPass) || TextUtils.isEmpty(confirmPass) || TextUtils.isEmpty(userId)) {
                return;
            }

            // The new password must be exactly 6 characters. Then, in order, it must fail
            // isSequentialDigits and hasTripleRepeatDigits, match the confirmation and differ from
            // the current password.
            if (newPass.length() != 6) {
                showToast(R.string.pass_6_tip);
                return;
            }

            if (StringUtil.isSequentialDigits(newPass)) {
                showToast(R.string.pass_continuous_tip);
                return;
            }

            if (StringUtil.hasTripleRepeatDigits(newPass)) {
                showToast(R.string.pass_same_tip);
                return;
            }

            if (!TextUtils.equals(newPass, confirmPass)) {
                showToast(R.string.password_different);
                return;
            }
            if (TextUtils.equals(currPass, newPass)) {
                showToast(R.string.old_pass_equal_new_pass_tip);
                return;
            }

            // The earlier check uses getUserId, but the request takes userInfo.userId, so missing
            // user info is reported as a modify failure.
            UserInfo userInfo = mLoginManager.getUserInfo();
            if (userInfo == null) {
                showToast(R.string.password_modify_failed);
                return;
            }
            startLoading();
            mLoginManager.modifyTradePassword(userInfo.userId, currPass, newPass, new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    // stopLoading is called only on failure; on success the screen is finished
                    // directly.
                    if (result.isEmptyResult()) {
                        showToast(R.string.password_modify_success);
                        finish();
                    } else {
                        stopLoading();
                        // An empty server message falls back to the generic failure text;
                        // otherwise code and message are mapped through ErrorMessages.
                        String msg = TextUtils.isEmpty(result.getMessage()) ? getString(R.string.password_modify_failed)
                                : ErrorMessages.getErrorMessage(UPHKModifyPasswordDialogActivity.this, result.getCode(), result.getMessage());
                        showToast(msg);
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled only when all three fields hold text, whichever field changed.
        if (!TextUtils.isEmpty(mEditSetNewPassword.getText().toString())
                && !TextUtils.isEmpty(mEditConfirmPassword.getText().toString())
                && !TextUtils.isEmpty(mEditOriginalPassword.getText().toString())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }

    }

    /**
     * The empty body without a super call means the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

}
