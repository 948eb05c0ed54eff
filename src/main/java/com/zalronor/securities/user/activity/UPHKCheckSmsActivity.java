/*
 * Verifies an SMS code for one of two recovery flows, chosen by the type extra: finding a trade
 * account or resetting the trade password. onCreate requires the phone, name, token and id card
 * extras, then starts the input view's countdown as if a code had already been sent. Resend
 * requests go through requestSms, which replaces mToken with the token the server returns, and
 * checkSms sends the entered code with that latest token. A successful check opens a result or
 * reset screen for a result, and when that screen returns OK, the OK is passed up before this
 * activity finishes.
 */
package com.zalronor.securities.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.PhoneUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.TagInfo2;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * activity for checking SMS code
 */
public class UPHKCheckSmsActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * These are intent extra keys; KEY_NAME, KEY_PHONE and KEY_ACCOUNT are also used for the
     * extras sent to UPHKFindAccountResultActivity.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ID = "id_card";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_TYPE = "type";

    /**
     * These are the values of the KEY_TYPE extra; requestSms acts only on these two, while
     * checkSms treats any value other than 1 as a password reset.
     */
    public static final int TYPE_FIND_TRADE_ACCOUNT = 1;
    public static final int TYPE_RESET_TRADE_PASSWORD = 2;

    private UPHKUserManager mLoginManager;
    private UPHKSmsInputView mSmsInputView;

    private Button mBtnSmsVerify;
    private TextView mTextVerifyMsg;

    private String mAccountName = "";
    private String mAccountPhone = "";
    private String mToken = "";
    private String mIdCard = "";
    private int mCheckType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_account_sms_verify);
        mLoginManager = new UPHKUserManager(this);
        Intent intent = getIntent();
        // get parameters from intent
        mCheckType = intent.getIntExtra(KEY_TYPE, TYPE_FIND_TRADE_ACCOUNT);
        mToken = intent.getStringExtra(KEY_TOKEN);
        mAccountName = intent.getStringExtra(KEY_NAME);
        mAccountPhone = intent.getStringExtra(KEY_PHONE);
        mIdCard = intent.getStringExtra(KEY_ID);
        // The SMS calls need all four values; if any is empty the activity exits before initView,
        // leaving mSmsInputView null, which is why onDestroy checks it.
        if (TextUtils.isEmpty(mAccountPhone) || TextUtils.isEmpty(mAccountName)
                || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mIdCard)) {
            showToast(getString(R.string.error_args_msg));
            finish();
            return;
        }
        initView();
        assignEvents();
    }

    private void initView() {
        setupActionBar();
        mSmsInputView = findViewById(R.id.sms_edit_view);
        mSmsInputView.setBottomLineVisible(true);
        mSmsInputView.setBackgroundColor(Color.TRANSPARENT);
        mSmsInputView.setEditHintTextColor(getResources().getColor(R.color.up_hk_base_color_text_hint));
        mBtnSmsVerify = findViewById(R.id.btn_sms_verify);
        mTextVerifyMsg = findViewById(R.id.text_verify_msg);
        // The check in onCreate guarantees a non-empty phone here, so the countdown starts at once
        // and the message shows the phone masked by PhoneUtil.
        if (!TextUtils.isEmpty(mAccountPhone)) {
            mSmsInputView.startCountdown();
            mTextVerifyMsg.setText(getString(R.string.sms_has_sent, PhoneUtil.maskPhoneNumber(this, mAccountPhone)));
        }
    }

    private void assignEvents() {
        mSmsInputView.setTextWatcher(this);
        mSmsInputView.setOnClickListener(this);
        mBtnSmsVerify.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Verification is enabled as soon as the input holds any text; the code's length is not
        // checked here.
        if (!TextUtils.isEmpty(mSmsInputView.getContent())) {
            mBtnSmsVerify.setEnabled(true);
        } else {
            mBtnSmsVerify.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_get_sms) {
            requestSms();
        } else if (id == R.id.btn_sms_verify) {
            checkSms();
        } else if (id == R.id.text_phone_area_code) {
            Intent intent = new Intent(this, UPHKPhoneCodeSelectActivity.class);
            // Request code 1 returns to onActivityResult, which finishes this activity only if the
            // picker returns RESULT_OK.
            startActivityForResult(intent, 1);
        }

    }

    private void requestSms(){
        startLoading();
        // get SMS Code
        if (mCheckType == TYPE_FIND_TRADE_ACCOUNT) {
            // Each resend passes the phone, name and id card with the fixed arguments "1", "1" and
            // true. Success needs both an empty result and a non-empty token; otherwise the
            // countdown is stopped and the toast shows the server message, or a fallback string if
            // there is none.
            mUserManager.requestFindAccount(mAccountPhone, mAccountName, mIdCard, "1", "1", true, new DataCallback<String>() {
                @Override
                public void onResult(DataResult<String> result) {
                    stopLoading();
                    if (result.isEmptyResult()) {
                        // get token from response
                        mToken = result.getData();
                        if (!TextUtils.isEmpty(mToken)) {
                            mSmsInputView.startCountdown();
                            showToast(getString(R.string.sms_code_sent));
                            return;
                        }
                    }
                    mSmsInputView.stopCountdown();
                    showToast(TextUtils.isEmpty(result.getMessage()) ?
                            getString(R.string.sms_code_send_fail) : result.getMessage());
                }
            });
        } else if (mCheckType == TYPE_RESET_TRADE_PASSWORD) {
            // This branch handles the result the same way as the find-account branch, only through
            // the reset-password send call.
            mUserManager.sendResetPassSms(mAccountPhone, mAccountName, mIdCard, "1", "1", true, new DataCallback<String>() {
                @Override
                public void onResult(DataResult<String> result) {
                    stopLoading();
                    if (result.isEmptyResult()) {
                        // get token from response
                        mToken = result.getData();
                        if (!TextUtils.isEmpty(mToken)) {
                            mSmsInputView.startCountdown();
                            showToast(getString(R.string.sms_code_sent));
                            return;
                        }
                    }
                    mSmsInputView.stopCountdown();
                    showToast(TextUtils.isEmpty(result.getMessage()) ?
                            getString(R.string.sms_code_send_fail) : result.getMessage());
                }
            });
        }
    }

    private void checkSms(){
        final String sms = mSmsInputView.getContent();
        startLoading();
        // find trade account
        if(mCheckType == TYPE_FIND_TRADE_ACCOUNT) {
            // The call sends the phone, name, entered code and current token; on success, TagInfo2
            // supplies the account holder's name and the array of accounts passed to the result
            // screen.
            mLoginManager.checkFindAccount(mAccountPhone, mAccountName, sms, mToken, new DataCallback<TagInfo2>() {
                @Override
                public void onResult(DataResult<TagInfo2> result) {
                    stopLoading();
                    if (result.isEmptyResult() && result.getData() != null) {
                        String accountName = result.getData().name;
                        String[] tagArrayList = result.getData().accounts;
                        Intent intent = new Intent(UPHKCheckSmsActivity.this, UPHKFindAccountResultActivity.class);
                        intent.putExtra(KEY_NAME, accountName);
                        intent.putExtra(KEY_ACCOUNT, tagArrayList);
                        intent.putExtra(KEY_PHONE, mAccountPhone);
                        startActivityForResult(intent, 1001);
                    } else{
                        // On failure the countdown is stopped, and the server message is shown in
                        // preference to verify_sms_error.
                        mSmsInputView.stopCountdown();
                        showToast(TextUtils.isEmpty(result.getMessage()) ?
                                getString(R.string.verify_sms_error) : result.getMessage());
                    }
                }
            });
        }
        // reset trade password
        else{
            // A reset sends only the phone, code and token; the returned string is forwarded as
            // modify_token to UPHKResetTradePasswordActivity.
            mLoginManager.checkResetPassSms(mAccountPhone, sms, mToken, new DataCallback<String>() {
                @Override
                public void onResult(DataResult<String> result) {
                    stopLoading();
                    if (result.isEmptyResult() && result.getData() != null) {
                        Intent intent = new Intent(UPHKCheckSmsActivity.this, UPHKResetTradePasswordActivity.class);
                        intent.putExtra("modify_token", result.getData());
                        // Both flows use request code 1001, and onActivityResult does not check
                        // the code, so the opened screen decides whether this activity closes.
                        startActivityForResult(intent, 1001);
                    }  else{
                        mSmsInputView.stopCountdown();
                        showToast(TextUtils.isEmpty(result.getMessage()) ?
                                getString(R.string.verify_sms_error) : result.getMessage());
                    }
                }
            });
        }
    }

    private void setupActionBar() {
        View layoutBack = findViewById(R.id.action_back);
        layoutBack.setVisibility(View.VISIBLE);

        // Types other than 1 or 2 leave the title empty.
        String title = "";
        if(mCheckType  == TYPE_FIND_TRADE_ACCOUNT) {
            title = getString(R.string.find_account_title);
        } else if (mCheckType  == TYPE_RESET_TRADE_PASSWORD) {
            title = getString(R.string.reset_trade_password);
        }
        TextView actionTitle = findViewById(R.id.action_title);
        actionTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns RESULT_OK, whether code 1 or 1001, is passed on to this
        // activity's caller before finishing; other results leave the screen open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the case where onCreate exited early and the view was never found; otherwise it
        // stops any countdown still running when the screen is destroyed.
        if (mSmsInputView != null) {
            mSmsInputView.stopCountdown();
        }
    }
}
