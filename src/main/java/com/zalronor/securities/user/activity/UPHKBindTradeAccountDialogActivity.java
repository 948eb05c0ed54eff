/*
 * Presents a modal screen where a logged-in user links a trade account by entering an account and
 * a password; the phone field is filled from the stored UserInfo. onCreate exits early when no
 * user info is available, and otherwise wires the views. The text watcher keeps the OK button
 * enabled only while both inputs are non-empty. Tapping OK sends the userId, account and password
 * through UPHKUserManager.bindAccount and closes the screen on success, while the two forget links
 * hand off to UPHKCheckUserInfoActivity with a check_type of 1 or 2.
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
import android.widget.TextView;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;

/**
 * activity for binding a trade account
 */
public class UPHKBindTradeAccountDialogActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private UPHKUserManager mUserManager;
    private UserInfo mUserInfo;

    private EditText mEditShowPhoneNumber;
    private EditText mEditTradeAccount;
    private EditText mEditTradePassword;
    private Button mBtnOk;
    private TextView mTextForgetAccount;
    private TextView mTextForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_dialog_activity_bind_account);
        // Together with the empty onBackPressed, this stops both outside touches and the back key
        // from closing the screen; it closes only after a successful bind, on login state 16, or
        // through the early exit below.
        setFinishOnTouchOutside(false);
        mUserManager = new UPHKUserManager(this);
        //get user info
        mUserInfo = mUserManager.getUserInfo();
        // initView reads mUserInfo.phone, so the screen must end here, before the views are set
        // up, when there is no user info.
        if(mUserInfo == null) {
            showToast(getString(R.string.login_status_error));
            finish();
            return;
        }
        initView();
        assignEvents();
    }

    @Override
    public void onLoginStateChange(int state) {
        super.onLoginStateChange(state);
        if (state == 16) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // no back
    }

    protected void initView() {
        mEditShowPhoneNumber = findViewById(R.id.edit_show_phone_number);
        mEditTradeAccount = findViewById(R.id.edit_trade_account);
        mEditTradePassword = findViewById(R.id.edit_trade_password);
        mBtnOk = findViewById(R.id.btn_ok);
        mTextForgetAccount = findViewById(R.id.text_forget_trade_account);
        mTextForgetPassword = findViewById(R.id.text_forget_trade_password);
        mEditShowPhoneNumber.setText(mUserInfo.phone);
    }

    private void assignEvents() {
        mBtnOk.setOnClickListener(this);
        mTextForgetAccount.setOnClickListener(this);
        mTextForgetPassword.setOnClickListener(this);
        mEditTradeAccount.addTextChangedListener(this);
        mEditTradePassword.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            startLoading();
            //bind trade account
            mUserManager.bindAccount(mUserInfo.userId, mEditTradeAccount.getText().toString(), mEditTradePassword.getText().toString(), new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    stopLoading();
                    if (result.isEmptyResult()) {
                        showToast(getString(R.string.bind_trade_account_success));
                        finish();
                        return;
                    }
                    showToast(ErrorMessages.getErrorMessage(UPHKBindTradeAccountDialogActivity.this, result.getCode(), result.getMessage()));
                }
            });
        }
        else if (id == R.id.text_forget_trade_account) {
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            // The values 1 and 2 equal UPHKCheckSmsActivity's TYPE_FIND_TRADE_ACCOUNT and
            // TYPE_RESET_TRADE_PASSWORD.
            intent.putExtra("check_type", 1);
            startActivity(intent);
        }
        else if (id == R.id.text_forget_trade_password) {
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            intent.putExtra("check_type", 2);
            startActivity(intent);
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
        // Both fields share this watcher, so an edit in either one re-checks both; for example, a
        // filled account with a cleared password disables the button.
        if (!TextUtils.isEmpty(mEditTradeAccount.getText().toString()) && !TextUtils.isEmpty(mEditTradePassword.getText().toString())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }
}
