/*
 * Logs a user into a trading account with an account and password. The last used account is filled
 * in from the inherited mUserManager. Login goes through mUserManager.tradeLogin, and on success
 * the manager's flags choose the next step: a forced password change, a double check by phone, or
 * a normal finish. A normal finish can first route to the account or trade page, based on the
 * KEY_FLAG extra this screen was started with. The screen also links to account and password
 * recovery and to an open-account guide, and lets the user show or hide the password.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.AccountInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易登录页
 *
 */
public class UPHKTradeLoginActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * These are values for the KEY_FLAG extra. FLAG_ACCOUNT opens the trade account page and
     * FLAG_TRADE opens trading. Any other value, or no extra, just finishes after login.
     */
    public static final String FLAG_ACCOUNT       = "account";
    public static final String FLAG_TRADE         = "trade";

    public static final String KEY_FLAG           = "flag";

    private EditText mEditLoginAccount;
    private EditText mEditLoginPassword;
    private Button   mBtnLogin;

    private TextView mTextOpenAccount;
    private TextView mTextForgetAccount;
    private TextView mTextForgetPassword;

    private ImageView mHideOrShowPassword;

    /**
     * False means the password is masked. hideOrShowPassword flips it together with the icon and
     * the transformation method.
     */
    private boolean mIsShowPassword           = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class has already asked for no title. Any window feature request must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.up_hk_activity_trade_login);

        initView();
    }



    private void initView() {
        TextView titleView = (TextView)findViewById(R.id.action_title);
        titleView.setText(getString(R.string.login));
        mEditLoginAccount = (EditText) findViewById(R.id.edit_login_account);
        mEditLoginPassword = (EditText) findViewById(R.id.edit_login_password);
        mBtnLogin = (Button)findViewById(R.id.btn_login);
        mHideOrShowPassword = (ImageView) findViewById(R.id.login_password_hide);
        mTextForgetAccount = (TextView)findViewById(R.id.text_forget_trade_account);
        mTextForgetPassword = (TextView)findViewById(R.id.text_forget_trade_password);
        mTextOpenAccount = (TextView)findViewById(R.id.text_open_account);
        assignEvent();

        // assignEvent runs before this setText, so the watcher fires. The login button stays
        // disabled because the password field is still empty.
        String account = mUserManager.getLastTradeAccount();
        if (!TextUtils.isEmpty(account)) {
            mEditLoginAccount.setText(account);
            mEditLoginPassword.requestFocus();
        }
    }

    private void assignEvent() {
        mEditLoginAccount.addTextChangedListener(this);
        mEditLoginPassword.addTextChangedListener(this);
        mBtnLogin.setOnClickListener(this);
        mTextForgetAccount.setOnClickListener(this);
        mTextForgetPassword.setOnClickListener(this);
        mHideOrShowPassword.setOnClickListener(this);
        mTextOpenAccount.setOnClickListener(this);
    }

    public void hideOrShowPassword() {
        if (mIsShowPassword) {
            mIsShowPassword = false;
            mHideOrShowPassword.setImageResource(R.drawable.up_hk_ic_pass_hide);
            mEditLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mIsShowPassword = true;
            mHideOrShowPassword.setImageResource(R.drawable.up_hk_ic_pass_show);
            mEditLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Puts the cursor after the last character, so typing continues at the end after the
        // switch.
        mEditLoginPassword.setSelection(mEditLoginPassword.getText().toString().length());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            // Values are passed exactly as typed, with no trimming. The button is only enabled
            // while both fields are non-empty.
            tradeLogin(mEditLoginAccount.getText().toString(), mEditLoginPassword.getText().toString());
        }else if (id == R.id.text_forget_trade_password) {
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            // The check_type value tells UPHKCheckUserInfoActivity which recovery to run: 2 from
            // the password link, 1 from the account link.
            intent.putExtra("check_type", 2);
            startActivity(intent);
        } else if (id == R.id.text_forget_trade_account) {
            Intent intent = new Intent(this, UPHKCheckUserInfoActivity.class);
            intent.putExtra("check_type", 1);
            startActivity(intent);
        } else if (id == R.id.login_password_hide) {
            hideOrShowPassword();
        } else if (id == R.id.text_open_account) {
            Intent intent = new Intent(this, UPHKWebActivity.class);
            intent.putExtra("url", UrlConfig.getOpenAccountGuideUrl(true));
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
        if (!TextUtils.isEmpty(mEditLoginAccount.getText()) && !TextUtils.isEmpty(mEditLoginPassword.getText())) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    private void tradeLogin(String account, String password) {
        // The callback clears the loading indicator before it branches.
        startLoading();
        mUserManager.tradeLogin(account, password, new DataCallback<AccountInfo>() {
            @Override
            public void onResult(DataResult<AccountInfo> result) {
                stopLoading();
                // An empty result means success. The returned AccountInfo is not read here.
                if (result.isEmptyResult()) {
                    // A required password change comes first. There is no toast and no finish, so
                    // this screen stays underneath and the user returns here once the dialog
                    // finishes.
                    if (mUserManager.isNeedModifyPassword()) {
                        startActivity(new Intent(UPHKTradeLoginActivity.this, UPHKSDKModifyPasswordDialogActivity.class));
                        return;
                    } else if (mUserManager.isNeedDoubleCheck()) {
                        Intent intent = new Intent(UPHKTradeLoginActivity.this, UPHKSDKDoubleCheckActivity.class);
                        // Forwards every extra of this screen, including KEY_FLAG, so the double
                        // check screen receives the same routing data.
                        intent.putExtras(getIntent());
                        String phone = "";
                        if (mUserManager.getUserInfo() != null) {
                            phone = mUserManager.getUserInfo().phone;
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            intent.putExtra("userPhone", phone);
                            startActivity(intent);
                            finish();
                            return;
                        }
                    }
                    showToast(getString(R.string.login_success));
                    if (getIntent().hasExtra(KEY_FLAG)) {
                        String flag = getIntent().getStringExtra(KEY_FLAG);
                        if (TextUtils.equals(flag, FLAG_ACCOUNT)) {
                            UrlRouter.openTradeAccount(UPHKTradeLoginActivity.this);
                        } else if (TextUtils.equals(flag, FLAG_TRADE)) {
                            String setCode = getIntent().getStringExtra("setCode");
                            String code = getIntent().getStringExtra("code");
                            // When only code is given, setCode may go into the map as null, which
                            // HashMap allows.
                            if(!TextUtils.isEmpty(code)) {
                                Map<String, String> params = new HashMap<>();
                                params.put("setCode", setCode);
                                params.put("code", code);
                                UrlRouter.openTrade(UPHKTradeLoginActivity.this, params);
                            }
                            else {
                                UrlRouter.openTrade(UPHKTradeLoginActivity.this, null);
                            }
                        }
                    }
                    // Runs after any routing, so a successful login always closes this screen on
                    // this path.
                    finish();
                } else {
                    // Only the password is cleared, so the account stays for a retry. Clearing
                    // fires the watcher, which disables the login button.
                    mEditLoginPassword.setText("");
                    showToast(ErrorMessages.getErrorMessage(UPHKTradeLoginActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }


    /**
     * Keeps login-state broadcasts from finishing this screen. The logout action in the base
     * receiver still finishes it.
     */
    @Override
    public void onLoginStateChange(int state) {
        //do nothing
    }
}
