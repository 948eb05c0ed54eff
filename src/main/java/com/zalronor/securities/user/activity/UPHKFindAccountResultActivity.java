/*
 * Shows the account name and up to two account numbers from the launching intent's extras "name",
 * "account" and "phone", and can send those accounts by SMS to that phone. The extras are read
 * first, then the views are filled and the click listener is bound. A click builds the SMS text
 * from the accounts and passes it to the user manager. When the reply is an empty result, a
 * confirmation dialog appears, and its button returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.zalronor.securities.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.view.MessageDialog;
import com.tfisec.hksecurities.R;

public class UPHKFindAccountResultActivity extends UPHKUserBaseActivity implements View.OnClickListener {

    private TextView mTextAccountName;
    private TextView mTextAccountAccount;
    private Button mBtnSendToPhone;
    private LinearLayout mLayoutAccount2;
    private TextView mTextAccountAccount2;

    private String mName;
    private String[] mAccounts;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_find_account_result);
        // The extras must be read before initView, which uses them both to fill the texts and to
        // decide whether the send button is enabled.
        mName = getIntent().getStringExtra("name");
        mAccounts = getIntent().getStringArrayExtra("account");
        mPhone = getIntent().getStringExtra("phone");
        initView();
        assignEvents();
    }

    private void initView() {
        setupActionBar();
        mTextAccountName = findViewById(R.id.text_account_name);
        mTextAccountAccount = findViewById(R.id.text_account_account);
        mTextAccountAccount2 = findViewById(R.id.text_account_account2);
        mLayoutAccount2 = findViewById(R.id.layout_account_account2);
        mBtnSendToPhone = findViewById(R.id.btn_send_to_phone);

        // The button is enabled only when phone and name are non-empty and at least one account
        // exists; otherwise it keeps whatever enabled state the layout gives it.
        if (!TextUtils.isEmpty(mPhone) && mAccounts != null && mAccounts.length > 0 && !TextUtils.isEmpty(mName)) {
            mBtnSendToPhone.setEnabled(true);
        }

        mTextAccountName.setText(mName);
        // Only the first two entries are shown. Three accounts display [0] and [1], and a null or
        // empty array leaves both account rows untouched.
        if (mAccounts != null && mAccounts.length > 0) {
            mTextAccountAccount.setText(mAccounts[0]);
            if (mAccounts.length > 1) {
                mTextAccountAccount2.setText(mAccounts[1]);
                mLayoutAccount2.setVisibility(View.VISIBLE);
            } else {
                mLayoutAccount2.setVisibility(View.GONE);
            }
        }
    }

    private void assignEvents() {
        mBtnSendToPhone.setOnClickListener(this);
    }

    private void setupActionBar() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        String title = this.getString(R.string.find_account_title);
        ((TextView) findViewById(R.id.action_title)).setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send_to_phone) {
            requestSms();
        }
    }

    private void requestSms() {
        startLoading();
        String content = "";
        // The template is picked by count: one account fills the single-placeholder text, and two
        // or more fill the two-placeholder text with [0] and [1], ignoring any further entries.
        if (mAccounts != null && mAccounts.length > 0) {
            if (mAccounts.length == 1) {
                content = getString(R.string.find_account_sms_content, mAccounts[0]);
            } else {
                content = getString(R.string.find_account_sms_content2, mAccounts[0], mAccounts[1]);
            }
        }
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.account_sms_send_fail));
            return;
        }
        // Type 4 is passed as given. An empty result is treated as a successful send, and anything
        // else falls through to the failure toast.
        mUserManager.requestVerifySmsWithContent(4, mPhone, content, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                stopLoading();
                if (result.isEmptyResult()) {
                    showDialog(getString(R.string.find_account_send_confirm_msg, mPhone));
                } else {
                    // The server message is preferred, and the generic send-failure text is used
                    // only when that message is empty.
                    showToast(TextUtils.isEmpty(result.getMessage()) ? getString(R.string.account_sms_send_fail)
                            : result.getMessage());
                }
            }
        });
    }

    public void showDialog(String message) {
        // The reply can arrive after the user has left the screen, and showing a dialog on a
        // finishing or destroyed activity fails, so it is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new MessageDialog(this).build()
                .setMessage(message)
                .setCancelableOnTouchOutside(false)
                .setPositiveButton(getString(R.string.up_hk_user_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // RESULT_OK is set only from this confirm button, which tells the caller
                        // the SMS was accepted.
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .show();
    }
}
