/*
 * Sets a new six-digit trade password using a modify token passed in through the intent, and
 * closes at once when that token is missing or empty. OK runs local checks in a fixed order
 * (length, match, sequential digits, repeated digits) and stops at the first failure with a tip.
 * After that it calls resetTradePassword, and on success a dialog's confirm returns RESULT_OK to
 * the caller.
 */
package com.zalronor.securities.user.activity;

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
import com.zalronor.securities.base.util.StringUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.view.UserAlertDialog;

public class UPHKResetTradePasswordActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the token.
     */
    public static final String KEY_MODIFY_TOKEY = "modify_token";

    private Button mBtnOk;
    private EditText mEtInputPassword;
    private EditText mEtConfirmPassword;

    /**
     * Keeps its initial value when the extra is absent, and onCreate then closes the screen.
     */
    private String mModifyToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_reset_trade_password);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(KEY_MODIFY_TOKEY)) {
            // Bundle.getString can return null for a key mapped to null; TextUtils.isEmpty below
            // treats null and empty alike.
            mModifyToken = bundle.getString(KEY_MODIFY_TOKEY);
        }

        if (TextUtils.isEmpty(mModifyToken)) {
            showToast(getString(R.string.reset_trade_check_sms_error));
            finish();
            return;
        }

        // Views are set up only once a token is present.
        initViews();
        setupActionBar();
    }

    private void initViews() {
        mEtInputPassword = findViewById(R.id.et_input_password);
        mEtConfirmPassword = findViewById(R.id.et_confirm_password);
        mBtnOk = findViewById(R.id.btn_ok);

        mEtInputPassword.addTextChangedListener(this);
        mEtConfirmPassword.addTextChangedListener(this);

        mBtnOk.setOnClickListener(this);
    }

    private void setupActionBar() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        String title = getString(R.string.reset_trade_password);
        TextView tvTile = (TextView) findViewById(R.id.action_title);
        tvTile.setText(title);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // OK needs at least one character in each field; length and match are checked only on
        // click.
        if (mEtInputPassword.length() == 0 || mEtConfirmPassword.length() == 0) {
            mBtnOk.setEnabled(false);
        } else {
            mBtnOk.setEnabled(true);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            // The first failing check wins, e.g. "12345" typed twice gets the length tip, not the
            // match tip.
            String inputPasswordStr = mEtInputPassword.getText().toString();
            String confirmPasswordStr = mEtConfirmPassword.getText().toString();

            // 密码长度限制只能6位数
            if (inputPasswordStr.length() != 6) {
                showToast(getString(R.string.pass_6_tip));
                return;
            }

            // 两次输入的密码必须一致
            if (!TextUtils.equals(inputPasswordStr, confirmPasswordStr)) {
                showToast(getString(R.string.diff_pass_tip));
                return;
            }

            // 密码不能连续
            if (StringUtil.isSequentialDigits(inputPasswordStr)) {
                showToast(getString(R.string.pass_continuous_tip));
                return;
            }

            // 密码不能一样
            if (StringUtil.hasTripleRepeatDigits(inputPasswordStr)) {
                showToast(getString(R.string.pass_same_tip));
                return;
            }

            UPHKUserManager userManager = new UPHKUserManager(this);
            startLoading();
            userManager.resetTradePassword(mModifyToken,
                    inputPasswordStr,
                    new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            if (result.isEmptyResult()) {
                                showSuccessDialog();
                            } else {
                                stopLoading();
                                // With no server message a fixed failure text is shown; otherwise
                                // ErrorMessages maps the code and message.
                                showToast(TextUtils.isEmpty(result.getMessage())
                                        ? getString(R.string.reset_trade_password_failed)
                                        : ErrorMessages.getErrorMessage(UPHKResetTradePasswordActivity.this, result.getCode(), result.getMessage()));
                            }
                        }
                    });
        }
    }

    /**
     * The dialog cannot be closed by tapping outside. Its confirm sets RESULT_OK and finishes, the
     * only path that reports success to the caller.
     */
    private void showSuccessDialog() {
        new UserAlertDialog(this).build().setMessage(getString(R.string.reset_trade_password_success))
                .setDetail(getString(R.string.remember_trade_password_msg))
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).show();
    }

}
