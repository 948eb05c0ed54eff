/*
 * Wraps an AlertDialog built from a custom layout with title, message, cancel and confirm text
 * views, and offers setters for their text, their click handlers and the dialog's cancel
 * behaviour. Callers set texts and listeners first and then call show. show hides each view whose
 * text is empty and picks the message color by whether a title is present. Both button handlers
 * run the caller's listener and then dismiss the dialog.
 */
package com.velrodor.base.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 提示对话框
 */
public class MessageDialog {

    /**
     * Kept so that show can resolve color resources when it recomputes visibility.
     */
    private Context context;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private AlertDialog dialog;

    public MessageDialog(Context context) {
        this.context = context;
        // The Holo Light dialog theme is applied through a ContextThemeWrapper, while the layout
        // itself is inflated with the plain context.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
        View contentView = View.inflate(context, R.layout.up_base_ui_dialog_layout, null);
        titleView = (TextView) contentView.findViewById(R.id.up_base_ui_title);
        messageView = (TextView) contentView.findViewById(R.id.up_base_ui_message);
        cancelView = (TextView) contentView.findViewById(R.id.up_base_ui_cancel);
        confirmView = (TextView) contentView.findViewById(R.id.up_base_ui_confirm);
        builder.setView(contentView);
        // The dialog is created once here, and every setter acts on this same instance and these
        // same views.
        dialog = builder.create();
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置提示信息
     *
     * @param message 提示信息
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * 设置取消按钮标题和点击事件
     *
     * @param cancelButtonText  取消按钮标题
     * @param onClickListener   取消按钮点击事件
     */
    public void setCancelButton(String cancelButtonText, final View.OnClickListener onClickListener) {
        // Empty text hides this button when show runs. The listener may be null, in which case a
        // click only dismisses the dialog.
        cancelView.setText(cancelButtonText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                // Dismissal follows the caller's listener, so the listener runs while the dialog
                // is still showing.
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置确认按钮标题和点击事件
     *
     * @param confirmButtonText 确认按钮标题
     * @param onClickListener   确认按钮点击事件
     */
    public void setConfirmButton(String confirmButtonText, final View.OnClickListener onClickListener) {
        // Follows the same rules as the cancel button: empty text hides it at show, and a click
        // dismisses after the optional listener.
        confirmView.setText(confirmButtonText);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 设置消失事件
     *
     * @param onDismissListener 消失事件
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
    }

    /**
     * 设置取消事件
     *
     * @param onCancelListener 取消事件
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        dialog.setOnCancelListener(onCancelListener);
    }

    /**
     * 设置是否可以取消
     *
     * @param cancelable 是否可以取消
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * 设置是否可以点击外部取消
     *
     * @param cancel 是否可以点击外部取消
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Visibility is recomputed on each call, so text changed between shows takes effect at the
     * next show.
     */
    public void show() {
        updateButtonVisibility();
        dialog.show();
    }

    /**
     * 取消对话框
     */
    public void dismiss() {
        // Any exception thrown by dismiss is swallowed, so callers never see a failure from
        // closing.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Views with empty text are set to GONE here, the others back to VISIBLE.
     */
    private void updateButtonVisibility() {
        // Without a title the message uses the only-message color, and with one it uses the normal
        // message color. This is set before the message's own empty check, so it applies even when
        // the message ends up hidden.
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
            messageView.setTextColor(context.getResources().getColor(R.color.up_base_ui_alert_dialog_only_message_color));
        } else {
            titleView.setVisibility(View.VISIBLE);
            messageView.setTextColor(context.getResources().getColor(R.color.up_base_ui_alert_dialog_message_color));
        }
        if (TextUtils.isEmpty(messageView.getText())) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(confirmView.getText())) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(cancelView.getText())) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
    }
}
