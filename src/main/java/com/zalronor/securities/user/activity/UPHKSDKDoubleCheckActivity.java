/*
 * Asks the user for a second SMS code and then opens the account or trade page. The phone comes
 * from the "userPhone" extra, and a code is sent to it as soon as the view is built; resend clicks
 * send again. OK checks the typed code with checkDoubleCheckSms. On success the "flag" extra
 * chooses which page UrlRouter opens, and the screen closes.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.view.UPHKSmsInputView;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方接入时，短信双重确认页面
 *
 */

public class UPHKSDKDoubleCheckActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private TextView            mTextMsgNotice;
    private UPHKSmsInputView    mSmsEditView;
    /**
     * The typed code is read from this field both for the OK state and for the check, not from
     * mSmsEditView's content.
     */
    private EditText            mEditSmsCode;
    private TextView            mTextGetSms;
    private Button              mBtnOk;

    /**
     * Read from the "userPhone" extra in initView and used for sending, checking and the masked
     * notice.
     */
    private String              mUserPhoneNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_sdk_double_check);

        initView();
    }

    private void initView() {
        TextView actionTitle = findViewById(R.id.action_title);
        actionTitle.setText(getString(R.string.sdk_double_check_sms));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);

        mTextMsgNotice = findViewById(R.id.text_msg_notice);
        mSmsEditView = findViewById(R.id.layout_sms_edit);
        mEditSmsCode = findViewById(R.id.edit_sms_code);
        mTextGetSms = findViewById(R.id.text_get_sms);
        mBtnOk = findViewById(R.id.btn_ok);

        // Edits reported by mSmsEditView's watcher update OK, and its clicks reach onClick, which
        // handles only the text_get_sms and btn_ok ids.
        mSmsEditView.setTextWatcher(this);
        mBtnOk.setOnClickListener(this);
        mSmsEditView.setOnClickListener(this);

        mUserPhoneNumber = getIntent().getStringExtra("userPhone");
        mTextMsgNotice.setText(getString(R.string.sdk_input_double_check_sms, PhoneUtil.maskPhoneNumber(this, mUserPhoneNumber)));

        // The first code is requested as soon as the view is built, without a tap.
        sendSMS();

    }

    /**
     * On success it starts the resend countdown; on failure it stops the countdown and shows
     * ErrorMessages' text for the code and message.
     */
    private void sendSMS() {
        startLoading();
        mUserManager.requestDoubleCheckSms(mUserPhoneNumber, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmptyResult()) {
                    mSmsEditView.startCountdown();
                    showToast(getString(R.string.sms_code_sent));
                } else {
                    mSmsEditView.stopCountdown();
                    showToast(ErrorMessages.getErrorMessage(UPHKSDKDoubleCheckActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // OK stays enabled only while the code field has text.
        if (TextUtils.isEmpty(mEditSmsCode.getText())) {
            mBtnOk.setEnabled(false);
        } else {
            mBtnOk.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_get_sms) {
            sendSMS();

        } else if (id == R.id.btn_ok) {
            startLoading();
            mUserManager.checkDoubleCheckSms(mUserPhoneNumber, mEditSmsCode.getText().toString(), new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    stopLoading();
                    if (result.isEmptyResult()) {
                        // With no "flag" extra, or a value other than "account" or "trade", a
                        // passed check just closes the screen.
                        if (getIntent().hasExtra("flag")) {
                            String flag = getIntent().getStringExtra("flag");
                            if (TextUtils.equals(flag, "account")) {
                                UrlRouter.openTradeAccount(UPHKSDKDoubleCheckActivity.this);
                            } else if (TextUtils.equals(flag, "trade")) {
                                String setCode = getIntent().getStringExtra("setCode");
                                String code = getIntent().getStringExtra("code");
                                // The trade map is built only when code is non-empty, and setCode
                                // may be null inside it; otherwise openTrade gets null.
                                if (!TextUtils.isEmpty(code)) {
                                    Map<String, String> tradeMap = new HashMap<>();
                                    tradeMap.put("setCode", setCode);
                                    tradeMap.put("code", code);
                                    UrlRouter.openTrade(UPHKSDKDoubleCheckActivity.this, tradeMap);
                                } else {
                                    UrlRouter.openTrade(UPHKSDKDoubleCheckActivity.this, null);
                                }
                            }
                        }

                        // Closes this screen after a passed check in every flag case.
                        finish();
                    } else {
                        // On failure the screen stays open and shows the server message, or a
                        // fixed verify-error text when that is empty.
                        showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : getString(R.string.verify_sms_error));
                    }
                }
            });
        }
    }
}
