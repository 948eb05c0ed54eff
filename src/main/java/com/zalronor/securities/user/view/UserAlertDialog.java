/*
 * Builder-style wrapper around a Dialog. build() must run first: it inflates the layout, hides
 * every part and sizes the background. The setters then fill in text and record flags. show()
 * passes those flags to refreshViews, which decides what becomes visible before the dialog is
 * displayed. Setters and show() dereference views created by build(), so calling them earlier
 * throws a NullPointerException.
 */
package com.zalronor.securities.user.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 自定义AlertDialog
 */
public class UserAlertDialog {

    /**
     * Context
     */
    private Context context;

    /**
     * 对话框
     */
    private Dialog dialog;

    /**
     * dialogBg
     */
    private LinearLayout dialogBg;

    /**
     * text_title
     */
    private TextView titleView;

    /**
     * text_msg
     */
    private TextView messageView;

    /**
     * text_msg_detail
     */
    private TextView detailView;

    /**
     * 按钮 btn_pos
     */
    private Button positiveButton;

    /**
     * 按钮 btn_neg
     */
    private Button negativeButton;

    /**
     * 显示
     */
    private Display display;

    /**
     * 是否有标题
     */
    private boolean hasTitle = false;

    /**
     * 是否有消息
     */
    private boolean hasMessage = false;

    /**
     * 是否有详细消息
     */
    private boolean hasDetail = false;

    /**
     * 是否有确认按钮
     */
    private boolean hasPositive = false;
    /**
     * 是否有取消按钮
     */
    private boolean hasNegative = false;

    public UserAlertDialog(Context context) {
        this.context = context;
        // The default display is read once here and used by build() to size the dialog width.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
    }

    /**
     * Each call inflates fresh views and a new Dialog, replacing the earlier ones, while flags set
     * before the call stay set.
     */
    public UserAlertDialog build() {
        //Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.up_hk_layout_user_alert_dialog, null);

        //背景
        dialogBg = (LinearLayout) view.findViewById(R.id.layout_dialog_bg);

        //标题信息
        titleView = (TextView) view.findViewById(R.id.text_title);
        // Every part starts hidden; only refreshViews makes the chosen ones visible.
        titleView.setVisibility(View.GONE);

        //内容信息
        messageView = (TextView) view.findViewById(R.id.text_msg);
        messageView.setVisibility(View.GONE);
        //设置滚动
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());

        //详细内容
        detailView = (TextView) view.findViewById(R.id.text_msg_detail);
        detailView.setVisibility(View.GONE);

        //取消按钮
        negativeButton = (Button) view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);

        //确认按钮
        positiveButton = (Button) view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);

        //Dialog
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        //调整布局 设置大小为0.85
        dialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display
                .getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public UserAlertDialog setMessage(String msg) {
        hasMessage = true;
        messageView.setText(msg);
        return this;
    }


    public UserAlertDialog setDetail(String msg) {
        hasDetail = true;
        detailView.setText(msg);
        return this;
    }

    public UserAlertDialog setPositiveButton(String text,
                                             final View.OnClickListener listener) {
        hasPositive = true;

        // An empty string selects the default confirm label; any other text, including null, is
        // set as given.
        if ("".equals(text)) {
            positiveButton.setText(context.getResources().getString(
                    R.string.up_hk_user_confirm));
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismiss, and a null listener throws here on
                // click.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public UserAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        // Needs build() first because dialog is created there.
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 根据已设置的内容显示各控件，未设置任何按钮时显示默认确认按钮
     */
    private void refreshViews() {
        // 没有标题，也没有消息，显示提示标题
        if (!hasTitle && !hasMessage) {
            // With neither a title nor a message, a generic hint title is shown in place of both.
            titleView.setText(context.getString(R.string.hint));
            titleView.setVisibility(View.VISIBLE);
        }

        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }
        if (hasDetail) {
            detailView.setVisibility(View.VISIBLE);
        }

        // With no button configured, the positive button shows the default confirm label and only
        // dismisses the dialog.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText(context.getString(R.string.up_hk_user_confirm));
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        // Each remaining case shows exactly the buttons whose flags are set.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        }

        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);

        }
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        // Visibility is applied first so the dialog appears in its final state; calling show()
        // again reapplies the same flags.
        refreshViews();
        dialog.show();
    }

}
