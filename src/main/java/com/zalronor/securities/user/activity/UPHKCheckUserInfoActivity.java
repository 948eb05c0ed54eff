/*
 * Collects a user's name, ID number, phone and image verification code, and submits them to find a
 * trading account or to start a trade-password reset. The mode comes from the KEY_CHECK_TYPE
 * intent extra. If the stored user info has no phone, the user must enter the area code and number
 * by hand. The OK button is enabled only when all four fields are non-empty. A successful submit
 * opens UPHKCheckSmsActivity with the returned token, and an OK result from that screen closes
 * this one.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKPhoneCodeSelectActivity;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.PhoneUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.account.UserInfo;

public class UPHKCheckUserInfoActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Intent extra key read in onCreate; its int value picks which request submitUserInfo sends
     * and which title is shown.
     */
    public static final String KEY_CHECK_TYPE = "check_type";

    public static final int TYPE_FIND_TRADE_ACCOUNT = 1;
    public static final int TYPE_RESET_TRADE_PASSWORD = 2;

    /**
     * Used when the extra is absent. A value matching neither TYPE constant leaves the title blank
     * and makes the OK button send nothing.
     */
    private int mCheckType = TYPE_FIND_TRADE_ACCOUNT;

    private EditText mEditUserName;
    private EditText mEditIdNumber;
    private EditText mEditVerification;
    private TextView mTextPhoneAreaCode;
    private EditText mStaticEtPhoneNumber;
    private Button mBtnOk;
    private ImageView mImageVerification;
    /**
     * True when the phone is typed by hand. submitUserInfo then prepends the chosen area code
     * instead of sending the stored phone as is.
     */
    private boolean isSDKMode = false;

    private static final int REQUEST_PHONE_AREA_CODE = 1001;
    /**
     * Any RESULT_OK from the SMS screen finishes this activity; see onActivityResult.
     */
    private static final int REQUEST_SMS_CHECK = 1002;

    private UserInfo mUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_check_user_info);
        Bundle args = getIntent().getExtras();
        // Read before initView, because setupActionBar picks the title from mCheckType.
        if (args != null && args.containsKey(KEY_CHECK_TYPE)) {
            mCheckType = args.getInt(KEY_CHECK_TYPE);
        }
        // Taken once here; initView decides from it whether the phone field shows the stored
        // number or takes manual input.
        mUserInfo = mUserManager.getUserInfo();
        initView();
        assignEvents();
    }

    private void initView() {
        setupActionBar();
        mEditUserName = (EditText) findViewById(R.id.edit_user_name);
        mEditIdNumber = (EditText) findViewById(R.id.edit_id_number);
        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mStaticEtPhoneNumber = (EditText) findViewById(R.id.edit_show_phone_number);
        mEditVerification = (EditText) findViewById(R.id.edit_verification);
        mImageVerification = (ImageView) findViewById(R.id.image_verification);
        // Loads the first verification image as soon as the view exists. Taps on the image reload
        // it, and so does a failed submit.
        refreshVerificationImage(mImageVerification);
        mTextPhoneAreaCode = (TextView) findViewById(R.id.text_phone_area_code);
        if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.phone)) {//没有获取到phoneNum时，需手动输入区号及手机号
            // From here on submitUserInfo builds the phone from the area-code text plus the typed
            // number.
            isSDKMode = true;
            mStaticEtPhoneNumber.setEnabled(true);
            findViewById(R.id.text_phone_number).setVisibility(View.GONE);
            findViewById(R.id.line_phone_area_code).setVisibility(View.VISIBLE);
            mTextPhoneAreaCode.setVisibility(View.VISIBLE);
            mTextPhoneAreaCode.setOnClickListener(this);

            mStaticEtPhoneNumber.setHint(getString(R.string.hint_input_phone));
        } else {
            // The stored phone is sent exactly as shown; no area code is added in this mode.
            mStaticEtPhoneNumber.setText(mUserInfo.phone);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void assignEvents() {
        mImageVerification.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        mEditUserName.addTextChangedListener(this);
        mEditIdNumber.addTextChangedListener(this);
        mEditVerification.addTextChangedListener(this);
        mStaticEtPhoneNumber.addTextChangedListener(this);
    }

    private void setupActionBar() {
        View backView = findViewById(R.id.action_back);
        backView.setVisibility(View.VISIBLE);
        String titleText = "";
        // Only the two TYPE constants get a title string; any other value keeps the empty string.
        if (mCheckType == TYPE_FIND_TRADE_ACCOUNT) {
            titleText = getString(R.string.find_account_title);
        } else if (mCheckType == TYPE_RESET_TRADE_PASSWORD) {
            titleText = getString(R.string.reset_trade_password);
        }
        TextView titleTextView = (TextView) findViewById(R.id.action_title);
        titleTextView.setText(titleText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is rechecked whenever name, ID, phone or image code changes.
        if (!TextUtils.isEmpty(mStaticEtPhoneNumber.getText().toString()) &&
                !TextUtils.isEmpty(mEditUserName.getText().toString()) &&
                !TextUtils.isEmpty(mEditIdNumber.getText().toString()) &&
                !TextUtils.isEmpty(mEditVerification.getText().toString())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an area-code pick that carries the phone_area_code extra updates the label. Other
        // OK results fall through to finish().
        if (requestCode == REQUEST_PHONE_AREA_CODE && resultCode == RESULT_OK && data.hasExtra(
                "phone_area_code")) {
            mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
        } else if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.image_verification) {
            // Skips a reload while one is still running, so repeated taps don't start overlapping
            // image requests.
            if (!mImageLoading) {
                refreshVerificationImage(mImageVerification);
            }
        } else if (viewId == R.id.btn_ok) {
            submitUserInfo();
        } else if (viewId == R.id.text_phone_area_code) {
            startActivityForResult(new Intent(this, UPHKPhoneCodeSelectActivity.class), REQUEST_PHONE_AREA_CODE);
        }
    }

    private void submitUserInfo() {
        final String userName = mEditUserName.getText().toString();
        final String idNumber = mEditIdNumber.getText().toString();
        final String verifyCode = mEditVerification.getText().toString();
        String phoneNum;
        if (isSDKMode) {
            // The area-code text and the number are joined with no separator, then passed through
            // PhoneUtil.removePlusPrefix before sending.
            phoneNum = PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mStaticEtPhoneNumber.getText().toString());
        } else {
            phoneNum = mStaticEtPhoneNumber.getText().toString();
        }
        // Final copy so both anonymous callbacks can capture the phone and pass it on to the SMS
        // screen.
        final String phone = phoneNum;
        // Each callback calls stopLoading first, so the indicator is cleared on every outcome.
        startLoading();
        if (mCheckType == TYPE_FIND_TRADE_ACCOUNT) {
            mUserManager.requestFindAccount(phone, userName, idNumber, verifyCode, mVerifyKey, false,
                    new DataCallback<String>() {
                        @Override
                        public void onResult(DataResult<String> dataResult) {
                            stopLoading();
                            // Goes on to the SMS step only when isEmptyResult() is true and the
                            // returned token is non-empty. Every other outcome reaches the error
                            // handling below.
                            if (dataResult.isEmptyResult()) {
                                String token = dataResult.getData();
                                if (!TextUtils.isEmpty(token)) {
                                    Intent intent = new Intent(UPHKCheckUserInfoActivity.this, UPHKCheckSmsActivity.class);
                                    intent.putExtra("type", TYPE_FIND_TRADE_ACCOUNT);
                                    intent.putExtra("token", token);
                                    intent.putExtra("name", userName);
                                    intent.putExtra("id_card", idNumber);
                                    intent.putExtra("phone", phone);
                                    // Sends the token and the entered details to the SMS screen.
                                    // Returning here skips the image refresh and the error toast.
                                    startActivityForResult(intent, REQUEST_SMS_CHECK);
                                    return;
                                }
                            }
                            refreshVerificationImage(mImageVerification);
                            // Clearing the code fires afterTextChanged, which disables OK until a
                            // new code is typed for the fresh image.
                            mEditVerification.setText("");
                            // Shows the server message when there is one, else a generic
                            // find-account error.
                            showToast(TextUtils.isEmpty(dataResult.getMessage()) ? getString(R.string.find_account_error) : dataResult.getMessage());
                        }
                    });
        } else if (mCheckType == TYPE_RESET_TRADE_PASSWORD) {
            // Same flow as the find-account branch, but calls sendResetPassSms and sends
            // TYPE_RESET_TRADE_PASSWORD as the type.
            mUserManager.sendResetPassSms(phone, userName, idNumber, verifyCode, mVerifyKey, false
                    , new DataCallback<String>() {

                        @Override
                        public void onResult(DataResult<String> dataResult) {
                            stopLoading();
                            if (dataResult.isEmptyResult()) {
                                String token = dataResult.getData();
                                if (!TextUtils.isEmpty(token)) {
                                    Intent intent = new Intent(UPHKCheckUserInfoActivity.this, UPHKCheckSmsActivity.class);
                                    intent.putExtra("type", TYPE_RESET_TRADE_PASSWORD);
                                    intent.putExtra("token", token);
                                    intent.putExtra("name", userName);
                                    intent.putExtra("id_card", idNumber);
                                    intent.putExtra("phone", phone);
                                    startActivityForResult(intent, REQUEST_SMS_CHECK);
                                    return;
                                }
                            }
                            refreshVerificationImage(mImageVerification);
                            mEditVerification.setText("");
                            showToast(TextUtils.isEmpty(dataResult.getMessage()) ? getString(R.string.reset_trade_check_user_info_error) : dataResult.getMessage());
                        }
                    });
        }
    }

}
