/*
 * Screen that takes a phone number and SMS code, then either registers and logs in or binds the
 * number to the current account, depending on the "type" intent extra read once in initView. Every
 * request builds its number the same way: the area-code label text and the number field text are
 * joined, then passed through PhoneUtil.removePlusPrefix. Both inputs report to afterTextChanged,
 * which enables the login button. The get-code label leads to requestSms, and the login button
 * leads to registerAccount or checkPhoneBindStatus according to mType. The server calls go through
 * mUserManager with callbacks that stop the loading state and show failures through mToastUtils
 * and ErrorMessages.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.base.util.ToastHelper;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.base.view.OnOptionSelectListener;
import com.zalronor.securities.base.view.SelectPopupWindow;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.zalronor.securities.user.view.UPHKSmsInputView;
import com.velrodor.base.util.NetworkUtil;

import java.util.List;

/**
 * 手机号登录界面
 */
public class UPHKFZUserPhoneLoginActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {

    private EditText mEditPhoneNumber;
    private TextView mTextPhoneAreaCode;
    private UPHKSmsInputView mSmsInputView;
    private Button mBtnLogin;
    private TextView mTextVerifyMsg;
    /**
     * One toast helper shared by all messages; setStatus returns the helper, so the icon and text
     * are set and shown in one chain.
     */
    private ToastHelper mToastUtils;
    /**
     * Area picker built once in initView from the area_phone_code_with_country array; choosing an
     * option rewrites the area-code label.
     */
    private SelectPopupWindow mPopupWindow;

    /**
     * onActivityResult checks this code and accepts a result only when it carries a
     * phone_area_code extra.
     */
    private static final int REQUEST_PHONE_AREA = 1001;

    public final static int TYPE_LOGIN   = 1;   // 手机号登录或注册
    public final static int TYPE_BINDPHONE = 2;  // 绑定手机号

    /**
     * Set from the "type" extra with TYPE_LOGIN as the default. Any value other than TYPE_LOGIN
     * takes the bind path in onClick, and only TYPE_BINDPHONE changes the SMS type in requestSms.
     */
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_user_phone_login);
        initView();
    }

    private void initView() {
        mType = getIntent().getIntExtra("type", TYPE_LOGIN);
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        setTitleBarColor(R.color.background_color);
        mEditPhoneNumber = findViewById(R.id.edit_phone_number);
        mBtnLogin = findViewById(R.id.btn_login);
        mTextPhoneAreaCode = findViewById(R.id.text_phone_area_code);
        mSmsInputView = findViewById(R.id.sms_edit_view);
        mTextVerifyMsg = findViewById(R.id.text_get_sms);
        // The saved number is a single string, so it is split between the area-code label and the
        // local number field.
        String phone = mUserManager.getSavedPhone();
        if (!TextUtils.isEmpty(phone)) {
            mTextPhoneAreaCode.setText(PhoneUtil.findAreaCode(this, phone));
            mEditPhoneNumber.setText(PhoneUtil.stripAreaCode(this, phone));
        }
        // Falls back to +86 when nothing was saved or findAreaCode gave an empty value, so the
        // number built later still has a prefix.
        if (TextUtils.isEmpty(mTextPhoneAreaCode.getText())) {
            mTextPhoneAreaCode.setText("+86");
        }

        mToastUtils = new ToastHelper(this, 0);

        List<String> list = StringUtil.toList(getResources().getStringArray(R.array.area_phone_code_with_country));
        mPopupWindow = new SelectPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                , list, this, getString(R.string.select_country_area));
        mPopupWindow.setOnOptionSelectListener(new OnOptionSelectListener() {
            @Override
            public void onSelectd(String s, int position) {
                // Takes the second space-separated token of the chosen option; for an option "A
                // +86" the label becomes "+86".
                mTextPhoneAreaCode.setText(s.split(" ")[1]);
            }

            @Override
            public void onCancel() {
            }
        });
        assignEvent();
    }

    private void assignEvent() {
        mEditPhoneNumber.addTextChangedListener(this);
        // The SMS view forwards its text changes to this same watcher, so either input can change
        // the button state.
        mSmsInputView.setTextWatcher(this);
        mTextVerifyMsg.setOnClickListener(this);
        // Only the alpha is set here; enabling and disabling start with the first afterTextChanged
        // call.
        mBtnLogin.setAlpha(0.6f);
        mBtnLogin.setOnClickListener(this);

        mTextPhoneAreaCode.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLoginStateChange(int state) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // In any mode other than TYPE_LOGIN the button first queries the bind status instead of
        // registering.
        if (id == R.id.btn_login) {
            if (mType == TYPE_LOGIN) {
                registerAccount();
            } else {
                checkPhoneBindStatus();
            }
        } else if (id == R.id.text_phone_area_code) {
            if (mPopupWindow != null) {
                mPopupWindow.showAtLocation((View) findViewById(R.id.btn_login), Gravity.BOTTOM, 0, 0);
                // Option index 2 is preselected every time the picker opens, whatever code the
                // label currently shows.
                mPopupWindow.setSelectedIndex(2);
            }
        } else if (id == R.id.text_get_sms) {
            // The network check runs first, so no validation or request happens while offline.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                mToastUtils.setStatus(R.drawable.up_hk_icon_errors, getString(R.string.net_error)).show();
                return;
            }
            // Label text and field text are joined before removePlusPrefix; for example "+86" and
            // "12345" become "+8612345" first.
            String phonenumber = PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString());
            // The raw field is tested, not the joined string, because the area code alone would
            // make the joined string non-empty.
            if (TextUtils.isEmpty(mEditPhoneNumber.getText())) {
                mToastUtils.setStatus(R.drawable.up_hk_icon_errors, getString(R.string.hint_phone_number_input)).show();
            } else if (!PhoneUtil.isValidChinaMobile(phonenumber)) {
                mToastUtils.setStatus(R.drawable.up_hk_icon_errors, getString(R.string.hint_valid_phone_number_input)).show();
            } else {
                requestSms(phonenumber);
            }
        } else if (id == R.id.action_back) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The label is replaced only for a RESULT_OK result whose Intent carries phone_area_code.
        if (requestCode == REQUEST_PHONE_AREA && resultCode == RESULT_OK && data.hasExtra("phone_area_code")) {
            mTextPhoneAreaCode.setText(data.getStringExtra("phone_area_code"));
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
        // The button turns on (alpha 1) only when both the number field and the SMS code are
        // non-empty; otherwise it is disabled and dimmed to 0.6.
        if (!TextUtils.isEmpty(mEditPhoneNumber.getText()) && !TextUtils.isEmpty(mSmsInputView.getContent())) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setAlpha(1f);
        } else {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setAlpha(0.6f);
        }
    }

    /**
     * 如果手机号没有注册，这里相当于手机号注册，然后等同于手机号登陆
     */
    private void registerAccount() {
        final String phonenumber = PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString());
        final String sms = mSmsInputView.getContent();
        // This check runs before startLoading, so an empty code returns without starting the
        // loading state.
        if (TextUtils.isEmpty(sms)) {
            return;
        }
        startLoading();
        // Registration passes type 1 with the joined number and the SMS code, and empty strings in
        // the remaining slots; login below uses the same type 1.
        mUserManager.register(1, "", phonenumber, sms, "", "", "", new DataCallback<String>() {
            @Override
            public void onResult(DataResult<String> result) {
                // isEmptyResult is treated as success; login starts only when it holds and the
                // returned data is non-empty.
                if (result.isEmptyResult()) {
                    if (!TextUtils.isEmpty(result.getData())) {
                        // The returned id is stored before login is called.
                        SettingStore.open(getApplication()).putString("current_id", result.getData());
                        // Login sends the number with empty strings where register sent the SMS
                        // code. stopLoading for this chain is left to this inner callback.
                        mUserManager.login(1, phonenumber, "", "", "", new DataCallback<UserInfo>() {

                            @Override
                            public void onResult(DataResult<UserInfo> result) {
                                stopLoading();
                                if (result.isEmptyResult()) {
                                    // RESULT_OK lets a caller that used startActivityForResult
                                    // react; the other login screen in this document finishes
                                    // itself on it.
                                    setResult(RESULT_OK);
                                    mToastUtils.setStatus(R.drawable.up_hk_icon_correct, UPHKFZUserPhoneLoginActivity.this.getString(R.string.register_success_login_success)).show();
                                    // Opens the market tab route with type=optional before this
                                    // screen closes.
                                    UrlRouter.openLink(UPHKFZUserPhoneLoginActivity.this, "stockapp://market/tab?type=optional");
                                    finish();
                                } else {
                                    setResult(RESULT_CANCELED);
                                    String errorMessage = ErrorMessages.getErrorMessage(UPHKFZUserPhoneLoginActivity.this
                                            , result.getCode(), result.getMessage());
                                    mToastUtils.setStatus(R.drawable.up_hk_icon_errors, errorMessage).show();
                                }
                            }
                        });
                    } else {
                        stopLoading();
                        // A successful register that returns no data is reported as a generic
                        // error, and no login is attempted.
                        showFailToast("未知错误");
                    }
                } else {
                    stopLoading();
                    String errorMessage = ErrorMessages.getErrorMessage(UPHKFZUserPhoneLoginActivity.this
                            , result.getCode(), result.getMessage());
                    mToastUtils.setStatus(R.drawable.up_hk_icon_errors, errorMessage).show();
                }
                // This runs for every register outcome, before the nested login answers, so
                // a new code can be requested right away.
                mSmsInputView.stopCountdown();
            }
        });
    }

    private void checkPhoneBindStatus() {
        startLoading();
        final String phonenumber = PhoneUtil.removePlusPrefix(mTextPhoneAreaCode.getText().toString() + mEditPhoneNumber.getText().toString());
        final String sms = mSmsInputView.getContent();
        if (TextUtils.isEmpty(phonenumber)) {
            return;
        }
        if (TextUtils.isEmpty(sms)) {
            return;
        }
        mUserManager.queryBindStatus(phonenumber, new DataCallback<String>() {
            @Override
            public void onResult(DataResult<String> result) {
                // Loading stops as soon as the status arrives; bindPhone starts it again if
                // binding goes ahead.
                stopLoading();
                if (result.isEmptyResult()) {
                    final String str = result.getData();
                    // 1-直接绑定，2-需要用户确认，3-手机号码已被绑定
                    if (TextUtils.equals("1", str)) {
                        bindPhone(phonenumber, sms, str);
                    } else if (TextUtils.equals("2", str)) {
                        // Status "2" asks for confirmation in a dialog that an outside tap can't
                        // dismiss. Cancel does nothing further, and confirm calls bindPhone with
                        // "2", which leads to the logout path.
                        MessageDialog dialog = new MessageDialog(UPHKFZUserPhoneLoginActivity.this);
                        dialog.build().setMessage("微信相关自选股等信息将被移除，请确认是否继续")
                                .setCancelableOnTouchOutside(false)
                                .setNegativeButton(UPHKFZUserPhoneLoginActivity.this.getString(R.string.cancel), null)
                                .setPositiveButton(UPHKFZUserPhoneLoginActivity.this.getString(R.string.confirm), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bindPhone(phonenumber, sms, str);
                                    }
                                }).show();
                    } else if (TextUtils.equals("3", str)) {
                        showFailToast("手机号已经绑定");
                    } else {
                        showFailToast("未知错误");
                    }
                } else {
                    String errorMessage = ErrorMessages.getErrorMessage(UPHKFZUserPhoneLoginActivity.this,
                            result.getCode(), result.getMessage());
                    mToastUtils.setStatus(R.drawable.up_hk_icon_errors, errorMessage).show();
                }
            }
        });
    }

    /**
     * The third argument is the queryBindStatus status. "1" only finishes. "2" removes third-party
     * data, then logs out and finishes whatever that removal returns. Any other value does nothing
     * after a successful bind.
     */
    private void bindPhone(String phone, String code, final String str) {
        startLoading();
        mUserManager.bindPhone(phone, code, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (result.isEmptyResult()) {
                    if (TextUtils.equals("1", str)) {
                        finish();
                    } else if (TextUtils.equals("2", str)) {
                        // 删除三方登录相关信息，然后注销登录
                        mUserManager.newUserLogout(new ResultCallback() {
                            @Override
                            public void onResult(Result result) {
                                UrlRouter.openLogout(UPHKFZUserPhoneLoginActivity.this);
                                finish();
                            }
                        });
                    }
                } else {
                    stopLoading();
                    String errorMessage = ErrorMessages.getErrorMessage(UPHKFZUserPhoneLoginActivity.this,
                            result.getCode(), result.getMessage());
                    mToastUtils.setStatus(R.drawable.up_hk_icon_errors, errorMessage).show();
                }
                // The countdown stops whether or not the bind succeeded, without waiting for the
                // logout callback.
                mSmsInputView.stopCountdown();
            }
        });
    }

    private void requestSms(String phone) {
        startLoading();
        // TYPE_BINDPHONE sends SMS type 5; every other mType sends type 6.
        int type = 6;
        if (mType == TYPE_BINDPHONE) {
            type = 5;
        }
        mUserManager.requestVerifySms(type, phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmptyResult()) {
                    // The countdown starts only after the server accepts the send; a failure stops
                    // it instead.
                    mSmsInputView.startCountdown();
                    mToastUtils.setStatus(R.drawable.up_hk_icon_correct, getString(R.string.sms_code_sent)).show();
                } else {
                    mSmsInputView.stopCountdown();
                    // The server's message is shown when it is non-empty; otherwise
                    // sms_code_send_fail is used.
                    mToastUtils.setStatus(R.drawable.up_hk_icon_errors, !TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : getString(R.string.sms_code_send_fail)).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView assigned the view; otherwise any
        // running countdown is stopped.
        if (mSmsInputView != null) {
            mSmsInputView.stopCountdown();
        }
    }
}
