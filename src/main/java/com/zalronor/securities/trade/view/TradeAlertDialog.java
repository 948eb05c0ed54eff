/*
 * Builds and shows an alert dialog with an optional title, message, title image and up to two
 * buttons. build() must run first. It inflates the layout, hides every optional view and creates
 * the Dialog, and every setter and show() works on those. The setters fill in text and listeners
 * and raise flags. show() then runs applyVisibility, which turns those flags into view visibility
 * and adds defaults, and after that it shows the dialog. Each setter returns this so calls chain,
 * e.g. new TradeAlertDialog(ctx).build().setMessage(m).show().
 */
package com.zalronor.securities.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

/**
 * 交易提示对话框
 */
public class TradeAlertDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout layoutDialogBg;
    private LinearLayout scaleView;
    private TextView titleView;
    private TextView msgView;
    private ImageView imgTitle;
    private Button posButton;
    private Button negButton;
    private View line;
    private Display display;

    /**
     * Chooses the dialog width in build(): true gives 90% of the display width, false gives 80%.
     */
    private boolean fullWidth;
    /**
     * These flags are raised by the setters and read only by applyVisibility when show() runs.
     * They start false, so an untouched dialog shows only the defaults.
     */
    private boolean titleSet = false;
    private boolean msgSet = false;
    private boolean posSet = false;
    private boolean negSet = false;
    private boolean imageShown = false;

    /**
     * Defaults to the wider 90% layout.
     */
    public TradeAlertDialog(Context context) {
        this(context, true);
    }

    /**
     * Only stores the context, display and width choice; no views exist until build() runs.
     */
    public TradeAlertDialog(Context context, boolean fullWidth) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.fullWidth = fullWidth;
    }

    public TradeAlertDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_trade_alert_dialog, null);

        // 获取自定义Dialog布局中的控件
        layoutDialogBg = (LinearLayout) view.findViewById(R.id.layout_dialog_bg);
        scaleView = (LinearLayout) view.findViewById(R.id.scale_view);
        titleView = (TextView) view.findViewById(R.id.text_title);
        // Every optional view starts GONE, and applyVisibility later reveals only the ones the
        // setters asked for.
        titleView.setVisibility(View.GONE);
        msgView = (TextView) view.findViewById(R.id.text_msg);
        msgView.setVisibility(View.GONE);
        // Lets a long message scroll inside its text view.
        msgView.setMovementMethod(ScrollingMovementMethod.getInstance());
        negButton = (Button) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);
        line = view.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        imgTitle = (ImageView) view.findViewById(R.id.img_title);
        imgTitle.setVisibility(View.GONE);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Once the view is set, the background is sized to a fraction of the display width with
        // wrapping height: a 1080 px wide display gives 972 px when fullWidth is true and 864 px
        // otherwise.
        dialog.setContentView(view);
        // 调整对话框大小
        layoutDialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * (fullWidth ? 0.9 : 0.8)), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 设置对话框标题
     *
     * @param value 标题文本
     */
    public TradeAlertDialog setTitle(String value) {
        // Marks the title for display, so show() reveals it even when the value is empty.
        titleSet = true;
        if ("".equals(value)) {
            titleView.setText("");
        } else {
            titleView.setText(value);
        }
        return this;
    }

    /**
     * 设置对话框消息
     *
     * @param msg 消息文本
     */
    public TradeAlertDialog setMessage(String msg) {
        // Any value, even an empty one, counts as set and makes show() reveal the message view.
        msgSet = true;
        msgView.setText(msg);
        return this;
    }

    /**
     * 设置正面按钮
     *
     * @param text     按钮文本
     * @param listener 按钮回调事件
     */
    public TradeAlertDialog setPositiveButton(String text, final android.view.View.OnClickListener listener) {
        posSet = true;
        // An empty label falls back to the ok string resource.
        if ("".equals(text)) {
            posButton.setText(context.getResources().getString(R.string.ok));
        } else {
            posButton.setText(text);
        }
        // The listener must be non-null. It runs first and the dialog is then dismissed, so every
        // tap on this button closes the dialog.
        posButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置负面按钮
     *
     * @param text     按钮文本
     * @param listener 按钮回调事件
     */
    public TradeAlertDialog setNegativeButton(String text, final android.view.View.OnClickListener listener) {
        negSet = true;
        // Same pattern as the positive button, with the cancel string as the fallback label.
        if ("".equals(text)) {
            negButton.setText(context.getResources().getString(R.string.cancel));
        } else {
            negButton.setText(text);
        }
        negButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置对话框是否可以取消（按其它地方后消失）
     *
     * @param cancel 是否取消
     */
    public TradeAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置消息框字体加粗显示
     */
    public TradeAlertDialog setMessageBold(boolean value) {
        // Only true changes anything: it shows scaleView, puts a top margin taken from a dimension
        // resource above the message, and bolds the message. false leaves the current style as it
        // is.
        if (value) {
            scaleView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) msgView.getLayoutParams();
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dialog_msg_middle_size);
            msgView.setLayoutParams(layoutParams);
            msgView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return this;
    }

    /**
     * 开启图标显示
     */
    public TradeAlertDialog setImageVisible(boolean visible) {
        // Shows the title image at show() time and clears titleSet. A setTitle made before this
        // call is therefore not shown unless setTitle is called again afterward.
        imageShown = true;
        titleSet = false;
        return this;
    }

    /**
     * 不同元素显示时，基本样式
     */
    private void applyVisibility() {
        //既没有标题也没有信息
        if (!titleSet && !msgSet) {
            // With neither a title nor a message, the title view gets the hint string so the
            // dialog always has text.
            titleView.setText(context.getString(R.string.hint));
            titleView.setVisibility(View.VISIBLE);
        }
        //有标题
        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }
        //有信息
        if (msgSet) {
            msgView.setVisibility(View.VISIBLE);
        }
        //按钮都没有
        if (!posSet && !negSet) {
            // When no button was configured, a default OK button that only dismisses is shown, so
            // the dialog can still be closed.
            posButton.setText(context.getString(R.string.ok));
            posButton.setVisibility(View.VISIBLE);
            posButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        //都存在
        if (posSet && negSet) {
            posButton.setVisibility(View.VISIBLE);
            negButton.setVisibility(View.VISIBLE);
            // The divider line is shown only when both buttons are present.
            line.setVisibility(View.VISIBLE);
        }
        //只有正确按钮
        if (posSet && !negSet) {
            posButton.setVisibility(View.VISIBLE);
        }
        //只有错误按钮
        if (!posSet && negSet) {
            negButton.setVisibility(View.VISIBLE);
        }
        //开启图标显示
        if (imageShown) {
            imgTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示对话框
     */
    public void show() {
        // Visibility is worked out just before showing, so after build() the setters may be called
        // in any order.
        applyVisibility();
        dialog.show();
    }

    public TradeAlertDialog setTopGravity() {
        // Pins the window to the top of the screen, moved down by the action bar height dimension
        // through params.y.
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.y = (int)context.getResources().getDimension(R.dimen.action_bar_height);
        win.setGravity(Gravity.TOP);
        return this;
    }
}
