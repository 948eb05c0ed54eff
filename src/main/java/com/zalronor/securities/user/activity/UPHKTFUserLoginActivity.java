/*
 * Acts as the entry screen for logging in: it shows a disclaimer line and a login icon, and on
 * first use a privacy notice dialog. The icon starts the phone login screen for a result, and this
 * screen finishes only when that screen returns RESULT_OK. A tap on the disclaimer line opens the
 * statement web page. The notice dialog holds two clickable links, and it comes back on every
 * creation until the user agrees, which AppSettings records. Choosing to disagree closes the
 * screen.
 */
package com.zalronor.securities.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.securities.base.AppSettings;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.view.MessageDialog;
import com.tfisec.hksecurities.R;

public class UPHKTFUserLoginActivity extends UPHKUserBaseActivity implements View.OnClickListener {
    /**
     * This request code is matched in onActivityResult. Only a result for this request can finish
     * the screen.
     */
    private static final int REQUEST_PHONE_LOGIN        = 1002;

    /**
     * Built lazily once and then reused, so a second call to showNoticeDialog does not create
     * another dialog.
     */
    private MessageDialog mPrivateNoticeDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.up_hk_activity_tf_user_login);

        initView();
    }

    private void initView() {
        String lineString = getString(R.string.login_disclaimer);
        String disclaimerStr = getString(R.string.disclaimer);
        int index = lineString.indexOf(disclaimerStr);
        int length = disclaimerStr.length();

        SpannableString spannableString = new SpannableString(lineString);
        // This adds color only. A tap anywhere on the TextView is handled in onClick, not through
        // a span.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fz_common_gray_01)), index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.tv_disclaimer)).setText(spannableString);

        assignEvent();
        // Called from initView, so it runs on every onCreate, including recreation. It returns
        // early once the user has agreed.
        showNoticeDialog();
    }

    private void assignEvent() {
        findViewById(R.id.login_iv).setOnClickListener(this);
        findViewById(R.id.tv_disclaimer).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty so login-state broadcasts never finish this screen. The logout action in the base
     * receiver still calls finish directly.
     */
    @Override
    public void onLoginStateChange(int state) {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_iv) {
            startActivityForResult(new Intent(this, UPHKFZUserPhoneLoginActivity.class), REQUEST_PHONE_LOGIN);
        } else if (id == R.id.tv_disclaimer) {
            UrlRouter.openWebPage(this, "http://www.securities.example/statement.html", 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHONE_LOGIN) {
            // Any other result code leaves this screen open for another try.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void showNoticeDialog() {
        // The flag is set only by the agree button. Disagreeing finishes the screen, so the notice
        // is shown again on the next creation.
        if(AppSettings.isPrivateNoticeShown(this)) {
            return;
        }

        if(mPrivateNoticeDialog == null) {
            // Both link spans turn off the default underline. The ForegroundColorSpan added over
            // the same range gives the link its look.
            ClickableSpan userAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(UPHKTFUserLoginActivity.this, "https://app.broker.example/newIpo/serviceProtocol");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(UPHKTFUserLoginActivity.this, "https://app.broker.example/newIpo/privacyProtocol");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            String noticeStr = getString(R.string.private_notice);
            String userAgreementStr = getString(R.string.notice_user_agreement);
            // Only the first occurrence of each link label in the notice is styled. Each label
            // must appear in the notice text for its span range to be valid.
            int userAgreementIndex = noticeStr.indexOf(userAgreementStr);
            int userAgreementLength = userAgreementStr.length();

            SpannableString spannableString = new SpannableString(noticeStr);
            spannableString.setSpan(new ForegroundColorSpan(0xfffd9716), userAgreementIndex, userAgreementIndex + userAgreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(userAgreementSpan, userAgreementIndex, userAgreementIndex + userAgreementLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String privacyPolicyStr = getString(R.string.notice_private_policy);

            int privacyPolicyIndex = noticeStr.indexOf(privacyPolicyStr);
            int privacyPolicyLength = privacyPolicyStr.length();

            spannableString.setSpan(new ForegroundColorSpan(0xfffd9716), privacyPolicyIndex, privacyPolicyIndex + privacyPolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacyPolicySpan, privacyPolicyIndex, privacyPolicyIndex + privacyPolicyLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Agree only records the flag and leaves this screen open. Disagree finishes the
            // activity. blockBackKey and no outside cancel make the user pick one of the two.
            mPrivateNoticeDialog = new MessageDialog(this).build().setTitle(getString(R.string.private_notice_title))
                    .setSpannableMessage(spannableString).setPositiveButton(getString(R.string.agree), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppSettings.markPrivateNoticeShown(UPHKTFUserLoginActivity.this);
                        }
                    })
                    .setNegativeButton(getString(R.string.notagree), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).blockBackKey().setCancelableOnTouchOutside(false);
        }

        // Avoids calling show again on a dialog that is already on screen.
        if(!mPrivateNoticeDialog.isShowing()) {
            mPrivateNoticeDialog.show();
        }
    }
}
