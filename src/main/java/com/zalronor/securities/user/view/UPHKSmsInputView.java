/*
 * SMS code input with a send button that turns into a 60-second countdown. startCountdown sets the
 * counter and posts message 1 after one second. The handler callback decrements the counter,
 * reposts while it stays above zero, and calls refreshSendButton. That method draws the button as
 * disabled with the remaining seconds, or as enabled with the resend label once the counter
 * reaches zero. stopCountdown cancels the pending tick and resets at once. needInternational picks
 * between the deposit and default string sets. Send-button clicks only reach the caller's
 * listener, which must start the countdown itself.
 */
package com.zalronor.securities.user.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

public class UPHKSmsInputView extends TextWatchingRelativeLayout {

    //验证码
    private EditText smsEdit;
    //获取短信验证码
    private TextView sendSmsButton;
    //验证码框底线
    private View bottomLine;

    private LinearLayout container;

    /**
     * 为 false 时使用入金相关文案
     */
    private boolean needInternational = true;

    /**
     * 按钮倒计时秒数 为0时按钮可以点击；否则不允许点击，Disable状态
     */
    private int countdown = 0;

    /**
     * 每秒递减一次倒计时
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Ticks after a start from 60 give 59, 58 and so on, until the sixtieth tick reaches
            // 0, stops reposting and re-enables the button.
            if (msg.what == 1) {
                // This guard keeps countdown from going negative.
                if (countdown > 0) {
                    countdown--;
                }
                if (countdown > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }

                refreshSendButton();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public UPHKSmsInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UPHKSmsInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setBottomLineVisible(boolean isVisible) {
        if (bottomLine != null) {
            bottomLine.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public void setEditHintTextColor(int colorInt) {
        if (smsEdit != null) {
            smsEdit.setHintTextColor(colorInt);
        }
    }

    /**
     * 开始倒计时
     */
    public void startCountdown() {
        // Ignored while a countdown is running, so repeated taps neither restart the count nor
        // queue a second tick chain.
        if (countdown == 0) {
            countdown = 60;
            refreshSendButton();

            //开始倒计时
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    public void stopCountdown() {
        // Removing the pending tick ends the chain before the counter is reset, so no late tick
        // redraws the button.
        countdownHandler.removeMessages(1);
        countdown = 0;
        refreshSendButton();
    }

    public String getContent() {
        return smsEdit.getText().toString();
    }

    private void refreshSendButton() {
        // sendSmsButton is not null-checked here, so startCountdown and stopCountdown require the
        // view to be inflated.
        if (countdown == 0) {
            //可以点击
            if (!needInternational) {
                sendSmsButton.setText(R.string.deposit_re_get_sms_code);
            } else {
                sendSmsButton.setText(R.string.re_get_sms_code);
            }
            sendSmsButton.setEnabled(true);
            sendSmsButton.setAlpha(1.0f);
        } else {
            //不能点击
            sendSmsButton.setEnabled(false);
            if (!needInternational) {
                // The remaining seconds are passed to the label as a string format argument.
                sendSmsButton.setText(getContext().getString(R.string.deposit_re_get_sms_code_with_time, String.valueOf(countdown)));
            } else {
                sendSmsButton.setText(getContext().getString(R.string.re_get_sms_code_with_time, String.valueOf(countdown)));
            }
            sendSmsButton.setAlpha(0.6f);
        }
    }

    public void setNeedInternational(boolean international) {
        needInternational = international;

        // With international set to true, neither helper changes anything, so the current hint and
        // button text stay in place until refreshSendButton runs.
        updateEditHint();
        updateButtonText();
    }

    private void updateEditHint() {
        if (smsEdit != null) {
            if (!needInternational) {
                smsEdit.setHint(R.string.deposit_auth_code_hint);
            }
        }
    }

    private void updateButtonText() {
        if (sendSmsButton != null) {
            if (!needInternational) {
                sendSmsButton.setText(R.string.deposit_get_auth_code);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        smsEdit = (EditText) findViewById(R.id.edit_sms_code);
        smsEdit.addTextChangedListener(this);

        sendSmsButton = (TextView) findViewById(R.id.text_get_sms);
        sendSmsButton.setOnClickListener(this);

        bottomLine = findViewById(R.id.line_edit_bottom);

        container = (LinearLayout) findViewById(R.id.ll_container);
        smsEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
