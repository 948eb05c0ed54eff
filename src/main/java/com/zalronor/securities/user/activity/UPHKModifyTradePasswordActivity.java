/*
 * Lets a logged-in user change the trade password, confirmed by an SMS code sent to the account's
 * phone. onCreate loads the login info and closes the screen if it or its phone is missing.
 * Otherwise initView registers this activity as the text watcher on every input and as the click
 * listener for the submit button, the forgot-password link and the SMS view. afterTextChanged
 * turns the submit button on only while all five inputs hold text. onClick sends a tap to
 * getAuthCode, to modifyPass, or to the check-user-info screen. modifyPass checks the fields in a
 * fixed order before calling TradeManager.changePassword, and on success it rebinds the button so
 * a later tap closes the screen.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.view.UPHKSmsInputView;
import com.velrodor.hk.money.TradeManager;

public class UPHKModifyTradePasswordActivity extends UPHKUserBaseActivity implements TextWatcher, OnClickListener {
    private EditText mOldPassTv;
    private EditText mNewPassTv;
    private EditText mConfirmTv;
    private EditText mStaticEditPhoneNumber;
    private UPHKSmsInputView mSmsInputView;
    private LinearLayout mBtnModifyPass;
    private String mOldPassWord;
    private String mNewPassWord;
    private String mConfirmPass;
    private String mAuthCode;
    private AccountInfo mAccountInfo;

    private static final int REQUEST_AREA_CODE = 100;
    private TradeManager mTradeManager;
    private TextView mForgotPasswordTv;
    private TextView mTvModifyPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_modify_trade_password);
        // Replaces the inherited mUserManager with a new instance bound to this activity, and the
        // rest of the screen uses that instance.
        mUserManager = new UPHKUserManager(this);
        mTradeManager = TradeManager.getInstance(this);
        mAccountInfo = mUserManager.getLoginInfo();
        // The phone is required because both the SMS request and changePassword send it. The
        // return stops initView from running on a screen that is already finishing.
        if (mAccountInfo == null || TextUtils.isEmpty(mAccountInfo.phone)) {
            showToast(getString(R.string.login_status_error));
            finish();
            return;
        }
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.action_title);
        tvTitle.setText(getString(R.string.modify_trade_pass));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mTvModifyPwd = (TextView) findViewById(R.id.modify_pass_tv);
        mOldPassTv =  findViewById(R.id.modify_old_pass);
        mNewPassTv = findViewById(R.id.modify_new_pass);
        mConfirmTv = findViewById(R.id.modify_confirm_pass);
        mStaticEditPhoneNumber = findViewById(R.id.edit_show_phone_number);
        // Filling the phone field from the account satisfies its non-empty check in
        // afterTextChanged from the start.
        mStaticEditPhoneNumber.setText(mAccountInfo.phone);
        mSmsInputView = findViewById(R.id.sms_edit_view);
        mSmsInputView.setBottomLineVisible(false);
        mSmsInputView.setBackgroundColor(Color.TRANSPARENT);
        mSmsInputView.setNeedInternational(false);
        mSmsInputView.setOnClickListener(this);
        mForgotPasswordTv = (TextView) findViewById(R.id.text_forgot_password);
        mBtnModifyPass = (LinearLayout) findViewById(R.id.modify_pass_btn);
        mBtnModifyPass.setOnClickListener(this);
        mForgotPasswordTv.setOnClickListener(this);
        mOldPassTv.addTextChangedListener(this);
        mNewPassTv.addTextChangedListener(this);
        mConfirmTv.addTextChangedListener(this);
        mStaticEditPhoneNumber.addTextChangedListener(this);
        mSmsInputView.setTextWatcher(this);

        // The button and its label start at 0.6 opacity, the same look afterTextChanged gives
        // while inputs are incomplete.
        mBtnModifyPass.setAlpha(0.6f);
        mTvModifyPwd.setAlpha(0.6f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_get_sms) {
            getAuthCode();
        } else if (v.getId() == R.id.modify_pass_btn) {
            modifyPass();
        } else if (v.getId() == R.id.text_forgot_password) { //忘记密码
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            intent.putExtra("check_type", 2);
            startActivity(intent);
        }
    }

    private void getAuthCode() {
        startLoading();
        // The callback can arrive after the screen is destroyed. In that case it returns before
        // stopLoading and before any view is touched.
        mUserManager.requestVerifySms(2, mAccountInfo.phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (isDestroyed()) {
                    return;
                }
                stopLoading();
                // In this file, a Result with no content counts as success. On success the SMS
                // view starts its countdown; on failure any countdown is stopped.
                if (result.isEmptyResult()) {
                    showSuccessToast(getString(R.string.sms_code_sent));
                    mSmsInputView.startCountdown();
                } else {
                    // The server message is shown when present, with a generic send-failure text
                    // as the fallback.
                    showFailToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : getString(R.string.sms_code_send_fail));
                    mSmsInputView.stopCountdown();
                }
            }
        });
    }

    /**
     * Checks stop at the first failure and focus the field at fault. The order is: old password
     * empty, new password empty, new password not six digits, new equal to old, confirmation
     * empty, SMS code empty, confirmation different from new. Because the code is checked before
     * the mismatch, new "123456" with confirmation "123457" and no code shows the code hint, not
     * the mismatch tip.
     */
    private void modifyPass() {
        mOldPassWord = mOldPassTv.getText().toString();
        mNewPassWord = mNewPassTv.getText().toString();
        mConfirmPass = mConfirmTv.getText().toString();

        mAuthCode = mSmsInputView.getContent();

        if (TextUtils.isEmpty(mOldPassWord)){
            showFailToast(getString(R.string.old_pass_hint));
            setErrorState(mOldPassTv);
            return;
        }

        if (TextUtils.isEmpty(mNewPassWord)){
            showFailToast(getString(R.string.confirm_pass_tip));
            setErrorState(mNewPassTv);
            return;
        }

        if (!StringUtil.isSixDigits(mNewPassWord)){
            showFailToast(getString(R.string.pass_6_tip));
            setErrorState(mNewPassTv);
            return;
        }

        // Runs after the six-digit check, so old "123456" with new "123456" passes that check and
        // then fails here, with focus on the new field.
        if (TextUtils.equals(mOldPassWord, mNewPassWord)) {
            showFailToast(getString(R.string.old_pass_equal_new_pass_tip));
            setErrorState(mNewPassTv);
            return;
        }

        if (TextUtils.isEmpty(mConfirmPass)){
            showFailToast(getString(R.string.confirm_pass_hint));
            setErrorState(mConfirmTv);
            return;
        }

        if (TextUtils.isEmpty(mAuthCode)){
            showFailToast(getString(R.string.auth_code_hint));
            // No field is focused for a missing code, because the SMS view is not an EditText
            // passed to setErrorState.
            return;
        }

        if (!mConfirmPass.equals(mNewPassWord)){
            showFailToast(getString(R.string.diff_pass_tip));
            setErrorState(mNewPassTv);
            setErrorState(mConfirmTv);
            return;
        }

        startLoading();
        // Sends the phone, both passwords and the SMS code together, so all of them must already
        // be valid.
        mTradeManager.changePassword(mAccountInfo.phone, mOldPassWord, mNewPassWord, mAuthCode, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (isDestroyed()) {
                    return;
                }
                stopLoading();
                if (result.isEmptyResult()) {
                    // Success is shown in the button's own label, with a check icon on its left,
                    // rather than in a toast. The leading space separates the text from the icon.
                    mTvModifyPwd.setText(" " + getString(R.string.password_modify_success_tip));
                    Drawable drawable = getResources().getDrawable(R.drawable.up_hk_ic_right);
                    // setCompoundDrawables uses the drawable's current bounds, so they are set to
                    // its intrinsic size here or the icon would not be laid out.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mTvModifyPwd.setCompoundDrawables(drawable, null, null, null);

                    // Replaces this activity as the button's listener, so a second tap closes the
                    // screen instead of submitting again.
                    mBtnModifyPass.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    // Informs the user manager of the change, passing null where a callback would
                    // go.
                    mUserManager.notifyPasswordModified(null);
                } else {
                    // If the server sent a message, ErrorMessages maps it together with the code;
                    // otherwise a generic failure text is shown. The countdown is then stopped.
                    showFailToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.password_modify_failed) : ErrorMessages.getErrorMessage(UPHKModifyTradePasswordActivity.this, result.getCode(), result.getMessage()));
                    mSmsInputView.stopCountdown();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate can finish and return before initView assigns this view, but onDestroy still
        // runs, hence the null check.
        if (mSmsInputView != null) {
            mSmsInputView.stopCountdown();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Marks an error only by moving focus to the field; no error styling is applied.
     */
    private void setErrorState(EditText textView){
        textView.requestFocus();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Called for a change in any of the five watched inputs, including the SMS view through
        // setTextWatcher. Each call rereads every field, so the button state always reflects the
        // whole form.
        if (!TextUtils.isEmpty(mOldPassTv.getText()) && !TextUtils.isEmpty(mNewPassTv.getText()) &&
                !TextUtils.isEmpty(mConfirmTv.getText()) && !TextUtils.isEmpty(mStaticEditPhoneNumber.getText()) &&
                !TextUtils.isEmpty(mSmsInputView.getContent())
                ) {
            mBtnModifyPass.setEnabled(true);
            mBtnModifyPass.setAlpha(1);
            mTvModifyPwd.setAlpha(1);
        } else {
            mBtnModifyPass.setEnabled(false);
            mBtnModifyPass.setAlpha(0.6f);
            mTvModifyPwd.setAlpha(0.6f);
        }
    }

}
