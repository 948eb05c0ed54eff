/*
 * Lets the user change their nickname. initView pre-fills the field with the current nickname from
 * the inherited user manager. afterTextChanged allows OK only for a new name of acceptable length.
 * onClick rejects names with special characters, then sends modifyNickname and closes the screen
 * on success.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.error.ErrorMessages;
import com.zalronor.securities.user.sdk.account.UserInfo;

public class UPHKModifyUserNameActivity extends UPHKUserBaseActivity implements TextWatcher, OnClickListener {

    private EditText mEditUserName;
    private Button mBtnOk;

    private UserInfo mUserInfo;
    /**
     * Kept so afterTextChanged can block submitting an unchanged name. If it is null, equals
     * returns false and only the length rule applies.
     */
    private String mOrigUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_modify_user_name);
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.action_title);
        tvTitle.setText(getString(R.string.modify_user_name));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);

        mEditUserName = (EditText) findViewById(R.id.edit_user_name);
        mBtnOk = (Button) findViewById(R.id.btn_ok);

        mUserInfo = mUserManager.getUserInfo();
        mOrigUserName = mUserInfo.nickName;
        if (!TextUtils.isEmpty(mOrigUserName)) {
            mEditUserName.setText(mOrigUserName);
            // Places the cursor after the pre-filled name so typing continues at the end.
            mEditUserName.setSelection(mEditUserName.length());
        }

        mEditUserName.addTextChangedListener(this);
        mBtnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final String newUserName = mEditUserName.getText().toString();
        // This check runs only on tap, after the length rule has already enabled the button.
        if (StringUtil.containsSpecialChar(newUserName)) {
            showToast(getString(R.string.user_change_nickname_toast_invalid));
            return;
        }
        startLoading();
        mUserManager.modifyNickname(mUserInfo.userId, newUserName, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();

                // An empty Result means success and closes the screen; any other result shows the
                // mapped error and keeps the screen open.
                if (result.isEmptyResult()) {
                    showToast(getString(R.string.modify_user_info_success));
                    finish();
                } else {
                    showToast(ErrorMessages.getErrorMessage(UPHKModifyUserNameActivity.this, result.getCode(), result.getMessage()));
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Length is measured by StringUtil.byteLength, not by character count, so the 4 to 12
        // range is in that unit.
        final int len = StringUtil.byteLength(editable.toString());
        final boolean isLengthOk = len >= 4 && len <= 12;
        // An unchanged nickname of valid length keeps OK disabled, and so does any length outside
        // 4 to 12.
        mBtnOk.setEnabled(isLengthOk && !editable.toString().equals(mOrigUserName));
    }
}
