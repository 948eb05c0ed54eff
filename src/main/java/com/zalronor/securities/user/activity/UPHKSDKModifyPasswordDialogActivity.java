/*
 * Shows a two-field dialog for setting a new password after login. A click on OK checks, in order,
 * the length, the sequential-digit and repeated-digit rules and that both entries match, and shows
 * a toast for the first rule that fails. If all pass, it sends the change with the token held by
 * the manager. On success it notifies the manager and then finishes; on failure it shows a mapped
 * error. The back key and outside taps are disabled, so a successful change is the only way this
 * screen closes.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.StringUtil;
import com.zalronor.securities.user.error.ErrorMessages;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.user.sdk.UPHKUserManager;

public class UPHKSDKModifyPasswordDialogActivity extends UPHKUserBaseActivity implements TextWatcher, View.OnClickListener{
    /**
     * This is its own manager instance, separate from the inherited mUserManager. It supplies the
     * modify token and sends the change.
     */
    private UPHKUserManager mLoginManager;
    private EditText mEditSetNewPassword;
    private EditText mEditConfirmPassword;
    private Button   mBtnOk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_sdk_activity_modify_password);
        // With the empty onBackPressed below, neither an outside tap nor the back key closes the
        // dialog.
        setFinishOnTouchOutside(false);
        mLoginManager = new UPHKUserManager(this);
        initView();
        assignEvents();
    }

    protected void initView() {
        mEditSetNewPassword = findViewById(R.id.edit_set_new_password);
        mEditConfirmPassword = findViewById(R.id.edit_confirm_new_password);
        mBtnOk = findViewById(R.id.btn_ok);
    }

    private void assignEvents() {
        mBtnOk.setOnClickListener(this);
        mEditSetNewPassword.addTextChangedListener(this);
        mEditConfirmPassword.addTextChangedListener(this);
    }
    /**
     * Left empty so the back key does nothing while the dialog is open.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok){
            String newP = mEditSetNewPassword.getText().toString();
            String confirmP = mEditConfirmPassword.getText().toString();
            String modifyToken = mLoginManager.getModifyPasswordToken();
            // If either field or the modify token is empty, the click does nothing and shows no
            // message.
            if (!TextUtils.isEmpty(newP) && !TextUtils.isEmpty(confirmP) && !TextUtils.isEmpty(modifyToken)){
                // The checks stop at the first failure. For example, a five-character entry gets
                // only the length tip, even when the confirmation also differs.
                if(newP.length() != 6) {
                    Toast.makeText(this, getString(R.string.deposit_pass_6_tip), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.isSequentialDigits(newP)){
                    Toast.makeText(this, getString(R.string.deposit_pass_continuous_tip), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (StringUtil.hasTripleRepeatDigits(newP)){
                    Toast.makeText(this, getString(R.string.deposit_pass_same_tip), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Matching is checked last, only after the new value has passed every format rule.
                if (!TextUtils.equals(newP, confirmP)){
                    Toast.makeText(this, getString(R.string.password_different), Toast.LENGTH_SHORT).show();
                    return;
                }

                startLoading();
                mLoginManager.modifyPassword(modifyToken, newP, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        // The loading indicator is cleared first, whatever the outcome.
                        stopLoading();
                        // An empty result means success. The notify callback finishes the dialog
                        // without looking at its own result.
                        if (result.isEmptyResult()) {
                            mLoginManager.notifyPasswordModified(new ResultCallback() {
                                @Override
                                public void onResult(Result result) {
                                    finish();
                                }
                            });

                        } else {
                            // With no server message, a generic failure string is shown; otherwise
                            // ErrorMessages maps the code and message. Both fields keep their
                            // text, so the user can retry.
                            Toast.makeText(UPHKSDKModifyPasswordDialogActivity.this, TextUtils.isEmpty(result.getMessage()) ? getString(R.string.password_modify_failed) : ErrorMessages.getErrorMessage(UPHKSDKModifyPasswordDialogActivity.this, result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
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
        // Both fields register this watcher, so it runs after an edit in either one. Until the
        // first edit, the button keeps its state from the layout.
        if (!TextUtils.isEmpty(mEditSetNewPassword.getText().toString()) && !TextUtils.isEmpty(mEditConfirmPassword.getText().toString())) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }
}
