/*
 * The dialog unlocks trading through one or two input steps, and the step field decides what
 * onInputCompleted does with the digits entered into the same UPHKPsdInputView. The dialog object
 * itself is the input listener, the click listener of the resend link and the dismiss listener, so
 * the whole flow runs through its callbacks. A Handler counts down a 60 s lock on the resend link.
 * The unlocked flag keeps onDismiss from reporting a cancel after success. Callers run build(),
 * then optionally setUnlockListener, then show().
 */
package com.zalronor.securities.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.callback.Result;
import com.zalronor.securities.base.callback.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.view.UPHKPsdInputView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.trade.data.HoldingStockManager;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.UserInfo;

/**
 * Two-step unlock. Step 1 sends the trade password through tradeLogin. If the client is logged in
 * afterwards, step 2 asks for an SMS code, sent through requestDoubleCheckSms and checked through
 * checkDoubleCheckSms. Dismissing before success reports onCancelled.
 */
public class UnlockTradeDialog implements DialogInterface.OnDismissListener, View.OnClickListener, UPHKPsdInputView.PasswordInputListener {
    private Context context;
    private Dialog dialog;
    private LinearLayout layoutDialogBg;
    private Display display;
    private UPHKPsdInputView psdInput;
    private TextView unlockStateView;
    private TextView reGetSmsButton;
    /**
     * Set only in onUnlockSuccess; onDismiss reads it to tell a success from a cancellation.
     */
    private boolean unlocked = false;

    private UPHKUserManager client;
    private UserInfo accountInfo;

    private UnlockListener listener;
    /**
     * 1 means the trade password is expected and 2 means the SMS code is expected; show() can
     * start directly at 2.
     */
    private int step = 1;
    private String account;
    private TextView subTitleView;
    /**
     * Seconds left before the SMS code can be requested again; 0 means the resend link is enabled.
     */
    private int countdown = 0;
    private boolean smsMode;

    public interface UnlockListener {
        void onUnlocked();

        void onCancelled();
    }

    public UnlockTradeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        client = new UPHKUserManager(context);
        // This may be null; show and onInputCompleted fetch it again before use.
        accountInfo = client.getUserInfo();
        // The password step logs in again to the trade account of the session.
        account = client.getLoginInfo() == null ? null : client.getLoginInfo().account;
    }

    public UnlockTradeDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_unlock_trade_dialog, null);

        layoutDialogBg = (LinearLayout) view.findViewById(R.id.layout_dialog_bg);
        psdInput = (UPHKPsdInputView) view.findViewById(R.id.edit_psd_input);
        // The input is numeric because the same view collects both the password and the SMS code.
        psdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        psdInput.setFocusable(true);

        subTitleView = (TextView) view.findViewById(R.id.text_sub_title);
        reGetSmsButton = (TextView) view.findViewById(R.id.text_re_get_sms);
        // Underlined so the resend text reads as a link; its clicks arrive in onClick below.
        reGetSmsButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reGetSmsButton.getPaint().setAntiAlias(true);
        reGetSmsButton.setOnClickListener(this);

        unlockStateView = (TextView) view.findViewById(R.id.text_unlock_state);
        psdInput.setOnPasswordListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        layoutDialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Dismissal is routed to onDismiss, which reports onCancelled when the unlock did not
        // succeed.
        dialog.setOnDismissListener(this);
        if (smsMode) {
            subTitleView.setText(context.getString(R.string.input_trade_password_nosms));
        }
        return this;
    }

    public void show() {
        // Within 60000 ms (60 s) of the last successful password step, and while the SMS double
        // check is asked for, the password is skipped and the dialog opens at the SMS step. No
        // code is requested here; the resend link is shown for that.
        if (accountInfo == null) {
            accountInfo = client.getUserInfo();
        }
        // accountInfo must be non-null here because the subtitle masks its phone number.
        if ((System.currentTimeMillis() - HoldingStockManager.lastRefreshTime < 60000L) && client.isNeedDoubleCheck() && accountInfo != null) {
            step = 2;
            reGetSmsButton.setVisibility(View.VISIBLE);
            subTitleView.setText(context.getString(R.string.input_double_check_sms, PhoneUtil.maskPhoneNumber(context, accountInfo.phone)));
        }
        dialog.show();

        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {

            // Runs 50 ms after dialog.show(): it focuses the input and toggles the soft keyboard
            // so the user can type at once.
            public void run() {
                psdInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) psdInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 50);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onInputCompleted() {
        // The in-progress text is shown before any server call, so the user sees feedback while
        // waiting.
        unlockStateView.setVisibility(View.VISIBLE);
        unlockStateView.setText(context.getString(R.string.unlock_trade_ing));

        if (accountInfo == null) {
            accountInfo = client.getUserInfo();
            // Without user info there is no phone for the SMS step, so the attempt fails without
            // calling the server.
            if (accountInfo == null) {
                onUnlockFailed();
                return;
            }
        }

        if (step == 1) {
            // The password is read once here and sent to tradeLogin together with the session
            // account.
            final String psd = psdInput.getPasswordString();
            client.tradeLogin(account, psd, new DataCallback<AccountInfo>() {
                @Override
                public void onResult(DataResult<AccountInfo> result) {
                    // An empty result means success. The timestamp lets show() within 60 s jump
                    // straight to step 2.
                    if (result.isEmptyResult()) {
                        HoldingStockManager.lastRefreshTime = System.currentTimeMillis();
                        if (client.isNeedDoubleCheck()) {
                            step = 2;
                            reGetSmsButton.setVisibility(View.VISIBLE);
                            // Clears the password digits so the same view now collects the SMS
                            // code.
                            psdInput.setText("");
                            subTitleView.setText(context.getString(R.string.input_double_check_sms, PhoneUtil.maskPhoneNumber(context, accountInfo.phone)));
                            unlockStateView.setVisibility(View.GONE);
                            // A code is requested automatically on this first move to step 2,
                            // unlike the shortcut in show(), which only offers the resend link.
                            requestSmsCode();
                        } else {
                            onUnlockSuccess();
                        }

                    } else {
                        onUnlockFailed();
                        Toast.makeText(context, ErrorMessageUtil.getErrorMessage(context, result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (step == 2) {
            // Input stays disabled while the code is checked. onUnlockFailed enables it again
            // after its 1 s delay, and onUnlockSuccess keeps it disabled.
            psdInput.setEnabled(false);
            client.checkDoubleCheckSms(accountInfo.phone, psdInput.getPasswordString(), new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    if (result.isEmptyResult()) {
                        onUnlockSuccess();
                    } else {
                        onUnlockFailed();
                        Toast.makeText(context, ErrorMessageUtil.getErrorMessage(context, result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void onUnlockSuccess() {
        // unlocked is set before the delayed dismiss, so onDismiss does not report onCancelled for
        // this success.
        unlocked = true;
        psdInput.setEnabled(false);
        unlockStateView.setText(context.getString(R.string.unlock_trade_success));
        stopCountdown();
        // The success text stays for 1000 ms; then the dialog closes and onUnlocked fires after
        // the dismissal.
        unlockStateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (listener != null) {
                    listener.onUnlocked();
                }
            }
        }, 1000);
    }

    private void onUnlockFailed() {
        // After 1000 ms the failure text is hidden and the input is cleared and enabled for a
        // retry. step is unchanged, so a failed SMS check asks for the code again, not the
        // password.
        unlockStateView.setText(context.getString(R.string.unlock_trade_failed));
        unlockStateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                unlockStateView.setVisibility(View.GONE);
                psdInput.setEnabled(true);
                psdInput.setText("");
            }
        }, 1000);
    }

    private void requestSmsCode() {
        // The link is disabled while the request is in flight so it cannot be pressed twice.
        reGetSmsButton.setEnabled(false);
        reGetSmsButton.setText(context.getString(R.string.unlock_trade_sms_sending));
        client.requestDoubleCheckSms(accountInfo.phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                // Both outcomes clear and enable the input. Success locks the link for 60 s, and
                // failure resets the countdown so the link is enabled again at once.
                psdInput.setText("");
                psdInput.setEnabled(true);
                if (result.isEmptyResult()) {
                    startCountdown();
                } else {
                    stopCountdown();
                    Toast.makeText(context, ErrorMessageUtil.getErrorMessage(context, result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private Handler countdownHandler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message with what 1 lowers countdown by one and schedules the next tick 1000 ms
            // later while countdown stays above 0. Starting from 60 that gives 60 ticks, and then
            // the plain label returns. A tick still pending after stopCountdown finds 0, so it
            // only redraws and does not schedule another.
            if (msg.what == 1) {
                if (countdown > 0) {
                    countdown -= 1;
                }
                if (countdown > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
                refreshResendText();
            }
            return false;
        }
    });

    private void refreshResendText() {
        // At 0 the link is enabled with its plain label. Otherwise it is disabled and shows the
        // seconds left, e.g. the label followed by （45S）.
        if (countdown == 0) {
            reGetSmsButton.setText(R.string.unlock_trade_re_get_sms);
            reGetSmsButton.setEnabled(true);
        } else {
            reGetSmsButton.setEnabled(false);
            reGetSmsButton.setText(context.getString(R.string.unlock_trade_re_get_sms) + "（" + countdown + "S）");
        }
    }

    public void startCountdown() {
        // A countdown that is already running is left alone, so repeated starts never queue a
        // second chain of ticks.
        if (countdown == 0) {
            countdown = 60;
            refreshResendText();
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    public void stopCountdown() {
        // Enables the link again at once; any pending tick then only redraws.
        countdown = 0;
        refreshResendText();
    }

    public void setUnlockListener(UnlockListener listener) {
        // 交易密码界面关闭监听器接口回调
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Step and countdown are reset only on a dismissal without unlock while a listener is set.
        // The next show() then starts at the password unless its 60 s shortcut applies.
        if (!unlocked && listener != null) {
            listener.onCancelled();
            step = 1;
            stopCountdown();
        }
    }

    @Override
    public void onClick(View v) {
        // In build() this listener is set only on the resend link.
        if (v.getId() == R.id.text_re_get_sms) {
            requestSmsCode();
        }
    }
}
