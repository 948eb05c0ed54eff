/*
 * Walks a logged-in user through replacing the bound phone number in three steps held in mStep. OK
 * in step 1 sends a code of type 9 to the current phone, and a successful send moves to step 2. In
 * step 2, OK checks that code with validatePhone and keeps the returned value as mModifyToken.
 * Step 3 takes an area code, a new number and a code of type 10 sent to that number, and submits
 * them with the token to modifyPhone; on success the user is logged out and sent to the login
 * screen. updateUI and updateButtonStatus redraw the layouts and the OK button from mStep after
 * each change.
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
import com.zalronor.securities.base.view.MessageDialog;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.NameValue;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.view.UPHKSmsInputView;

/**
 * 修改绑定手机号
 *
 */

public class UPHKModifyUserPhoneActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Request code for the area code picker; onActivityResult reads the reply only when this code
     * comes back.
     */
    private static final int REQUEST_PHONE_AREA     = 1001;

    private TextView                    mTextMsgNotice;         // 消息提醒
    private LinearLayout                mLayoutStep2CheckOldPhone;
    private UPHKSmsInputView            mLayoutSmsEditStep2;    // 验证旧手机验证码layout
    private LinearLayout                mLayoutStep3CheckNewPhone;
    private TextView                    mTextPhoneAreaCode;     // 区号选择器
    
    private EditText                    mEditPhoneNumber;       // 新手机号码输入
    private UPHKSmsInputView            mLayoutSmsEditStep3;    // 验证新手机验证码layout
    private Button                      mBtnOk;                 // 确定按钮

    /**
     * Read once in onCreate; its phone receives every step 1 and step 2 code, and its userId goes
     * with modifyPhone.
     */
    private UserInfo                    mUserInfo;
    /**
     * Holds the value from a passed step 2 check; it stays null until then and is sent unchanged
     * with the step 3 change.
     */
    private String                      mModifyToken;
    
    /**
     * The flow only moves forward. It goes 1 to 2 when the code to the current phone is sent, and
     * 2 to 3 when that code passes the check made by OK in step 2. Nothing sets it back to 1.
     */
    private int                         mStep           = 1;                  // 步骤1，步骤2，步骤3（修改手机号）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_hk_activity_modify_user_phone);

        mUserInfo = mUserManager.getUserInfo();
        // The screen needs an active session and a user record. Without either it shows an error
        // and closes before initView, so every view field stays null, which is why onDestroy
        // checks them.
        if (!mUserManager.isActive() || null == mUserInfo) {
            showToast(getString(R.string.login_status_error));
            finish();
            return;
        }

        initView();
    }

    private void initView() {
        TextView actionTitle = findViewById(R.id.action_title);
        actionTitle.setText(getString(R.string.modify_user_phone));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);

        mTextMsgNotice = findViewById(R.id.text_msg_notice);

        mLayoutStep2CheckOldPhone = findViewById(R.id.layout_step2_check_old_phone);
        mLayoutSmsEditStep2 = findViewById(R.id.layout_sms_edit_step2);

        mLayoutStep3CheckNewPhone = findViewById(R.id.layout_step3_check_new_phone);
        mLayoutSmsEditStep3 = findViewById(R.id.layout_sms_edit_step3);
        mTextPhoneAreaCode = findViewById(R.id.text_phone_area_code);
        mEditPhoneNumber = findViewById(R.id.edit_phone_number);

        mBtnOk = findViewById(R.id.btn_ok);

        // Before any code is sent, the notice shows the current phone masked by
        // PhoneUtil.maskPhoneNumber.
        mTextMsgNotice.setText(getString(R.string.modify_user_phone_notice, PhoneUtil.maskPhoneNumber(this, mUserInfo.phone)));

        // Runs with mStep still 1, so both step layouts are hidden and OK is enabled before any
        // listener is attached.
        updateUI();
        assignEvent();
    }

    private void assignEvent() {
        mBtnOk.setOnClickListener(this);
        mLayoutSmsEditStep2.setOnClickListener(this);
        mLayoutSmsEditStep3.setOnClickListener(this);
        mTextPhoneAreaCode.setOnClickListener(this);
        // Both code inputs and the new number field share this watcher, so any edit re-runs
        // updateButtonStatus for whatever step is current.
        mLayoutSmsEditStep2.setTextWatcher(this);
        mLayoutSmsEditStep3.setTextWatcher(this);

        mEditPhoneNumber.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, typing a new number in step 3 enables OK only once the step 3 code is also
        // filled.
        updateButtonStatus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            if (mStep == 1) {
                // Only requests the code; mStep becomes 2 in the send callback, so a failed send
                // leaves the user in step 1.
                reqSendSms(mUserInfo.phone, 9);

            } else if (mStep == 2) {
                // The code sent to the current phone is checked first. Only a passed check moves
                // to step 3, and its token goes with the change in step 3.
                startLoading();
                mUserManager.validatePhone(9, mUserInfo.phone, mLayoutSmsEditStep2.getContent(), true, "", new DataCallback<NameValue>() {
                    @Override
                    public void onResult(DataResult<NameValue> dataResult) {
                        stopLoading();
                        if (dataResult.isEmptyResult()) {
                            mModifyToken = dataResult.getData().value;
                            mStep = 3;
                            updateUI();
                        } else {
                            showToast(ErrorMessages.getErrorMessage(UPHKModifyUserPhoneActivity.this, dataResult.getCode(), dataResult.getMessage()));
                        }
                    }
                });

            } else if (mStep == 3) {
                startLoading();
                // The new number is the area code text followed by the typed number, e.g. "+852"
                // and "91234567" give "+85291234567", which then passes through
                // PhoneUtil.removePlusPrefix. The step 3 resend builds the same string, so the
                // code goes to the number being submitted.
                mUserManager.modifyPhone(mUserInfo.userId,
                        PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString()),
                        mLayoutSmsEditStep3.getContent(),
                        mModifyToken,
                        new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                stopLoading();
                                if (result.isEmptyResult()) {
                                    // then logout current user
                                    mUserManager.newUserLogout(new ResultCallback() {
                                        @Override
                                        public void onResult(Result result) {
                                            // The dialog cannot be closed by tapping outside, so
                                            // its confirm button is the way on to the login
                                            // screen.
                                            new MessageDialog(UPHKModifyUserPhoneActivity.this).build().
                                                    setMessage(getString(R.string.modify_user_phone_success)).
                                                    setCancelableOnTouchOutside(false).
                                                    setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            goActivity(UPHKTFUserLoginActivity.class);
                                                            finish();
                                                        }
                                                    }).show();
                                        }
                                    });
                                } else {
                                    showToast(ErrorMessages.getErrorMessage(UPHKModifyUserPhoneActivity.this, result.getCode(), result.getMessage()));
                                }
                                // Runs after both success and failure, so the step 3 resend
                                // countdown ends once the change attempt returns.
                                mLayoutSmsEditStep3.stopCountdown();
                            }
                        });

            }


        } else if (id == R.id.text_get_sms) {
            // Step 2 resends to the current phone with type 9, and step 3 sends to the new number
            // with type 10; in step 1 this branch does nothing.
            if (mStep == 2) {
                reqSendSms(mUserInfo.phone, 9);

            } else if (mStep == 3) {
                // The step 3 code goes to the new number, so a number must be typed before it can
                // be requested.
                if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                    showToast(getString(R.string.input_new_phone_number));
                    return;
                }

                reqSendSms(PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString()), 10);
            }

        } else if (id == R.id.text_phone_area_code) {
            // The chosen code comes back through onActivityResult.
            startActivityForResult(new Intent(this, UPHKPhoneCodeSelectActivity.class), REQUEST_PHONE_AREA);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply carrying "phone_area_code" replaces the shown area code; a
        // cancelled pick keeps the current text.
        if (requestCode == REQUEST_PHONE_AREA && resultCode == RESULT_OK && data.hasExtra("phone_area_code")) {
            mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends a code of codeType to phone and moves the flow forward on success: step 1 becomes step
     * 2, and in step 3 the step 3 countdown starts. On failure it shows the server message, or a
     * generic send-fail text when that is empty, and stops the current step's countdown; step 1
     * has no countdown to stop.
     */
    private void reqSendSms(String phone, final int codeType) {
        startLoading();
        mUserManager.requestVerifySms(codeType,
                phone,
                new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        stopLoading();
                        if (result.isEmptyResult()) {
                            if (mStep == 1) {
                                mStep = 2;
                            }

                            if (mStep == 3) {
                                mLayoutSmsEditStep3.startCountdown();
                            }

                            // In step 2, updateUI calls mLayoutSmsEditStep2.startCountdown() again, so every
                            // successful send in step 2 repeats that call.
                            updateUI();
                            showToast(getString(R.string.sms_code_sent));

                        } else {
                            showToast(!TextUtils.isEmpty(result.getMessage())
                                    ? result.getMessage()
                                    : getString(R.string.sms_code_send_fail));
                            if (mStep == 2) {
                                mLayoutSmsEditStep2.stopCountdown();
                            } else if (mStep == 3) {
                                mLayoutSmsEditStep3.stopCountdown();
                            }
                        }
                    }
                });
    }

    /**
     * Shows only the layout for mStep and sets the notice text; step 1 hides both layouts and
     * keeps the notice set in initView. It always ends in updateButtonStatus, so the button
     * matches the new step.
     */
    private void updateUI() {
        if (mStep == 1) {
            mLayoutStep2CheckOldPhone.setVisibility(View.GONE);
            mLayoutStep3CheckNewPhone.setVisibility(View.GONE);
        } else if (mStep == 2) {
            mTextMsgNotice.setText(getString(R.string.modify_user_phone_sms_sent, PhoneUtil.maskPhoneNumber(this, mUserInfo.phone)));

            mLayoutStep2CheckOldPhone.setVisibility(View.VISIBLE);
            mLayoutStep3CheckNewPhone.setVisibility(View.GONE);

            // The step 2 countdown starts here, not in reqSendSms.
            mLayoutSmsEditStep2.startCountdown();

        } else if (mStep == 3) {
            mTextMsgNotice.setText(getString(R.string.auth_success_modify_notice));

            mLayoutStep2CheckOldPhone.setVisibility(View.GONE);
            mLayoutStep3CheckNewPhone.setVisibility(View.VISIBLE);
        }

        updateButtonStatus();
    }

    /**
     * Sets the label and enabled state of OK from mStep: always enabled in step 1, needs the step
     * 2 code in step 2, and needs both the step 3 code and a new number in step 3.
     */
    private void updateButtonStatus() {
        if (mStep == 1) {
            mBtnOk.setEnabled(true);
            mBtnOk.setText(getString(R.string.up_hk_user_confirm));
        } else if (mStep == 2) {
            mBtnOk.setText(getString(R.string.submit_auth));

            if (!TextUtils.isEmpty(mLayoutSmsEditStep2.getContent())) {
                mBtnOk.setEnabled(true);
            } else {
                mBtnOk.setEnabled(false);
            }
        } else if (mStep == 3) {
            mBtnOk.setText(getString(R.string.up_hk_user_confirm));

            if (!TextUtils.isEmpty(mLayoutSmsEditStep3.getContent()) && !TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                mBtnOk.setEnabled(true);
            } else {
                mBtnOk.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null checks cover an early finish in onCreate where initView never ran; stopping
        // both countdowns ends any that are still running when the screen is destroyed.
        if (mLayoutSmsEditStep3 != null) {
            mLayoutSmsEditStep3.stopCountdown();
        }

        if (mLayoutSmsEditStep2 != null) {
            mLayoutSmsEditStep2.stopCountdown();
        }
    }
}
