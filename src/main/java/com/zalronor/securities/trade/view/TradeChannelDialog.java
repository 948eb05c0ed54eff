package com.zalronor.securities.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.CommonUtils;
import com.velrodor.sdk.trade.client.entity.FundInfo;

/**
 * 交易渠道Dialog
 */
public class TradeChannelDialog {
    /**
     * Shows the cn, hk and us values of a FundInfo; the confirm button only dismisses.
     */
    private Context context;
    private Dialog dialog;
    private LinearLayout layoutDialogBg;
    private Display display;
    private TextView titleView;
    private TextView cnView;
    private TextView hkView;
    private TextView usView;
    private Button confirmButton;

    public TradeChannelDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before bindQuote() and show(), which use the views and dialog created here.
     */
    public TradeChannelDialog build() {
        View view = LayoutInflater.from(context).inflate(TradeResources.Layout.up_hk_layout_zmjy_dialog, null);

        // 获取自定义Dialog布局中的控件
        layoutDialogBg = (LinearLayout) view.findViewById(TradeResources.Id.layout_dialog_bg);
        titleView = (TextView) view.findViewById(TradeResources.Id.text_title);
        cnView = (TextView) view.findViewById(TradeResources.Id.text_jy_cn);
        hkView = (TextView) view.findViewById(TradeResources.Id.text_jy_hk);
        usView = (TextView) view.findViewById(TradeResources.Id.text_jy_us);
        confirmButton = (Button) view.findViewById(TradeResources.Id.btn_pos);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, TradeResources.Style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整对话框大小
        layoutDialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * quote must not be null. Each value is formatted by CommonUtils.formatPrice and can be
     * rebound before or after show().
     */
    public TradeChannelDialog bindQuote(FundInfo quote) {
        cnView.setText(CommonUtils.formatPrice(quote.cnValue));
        hkView.setText(CommonUtils.formatPrice(quote.hkValue));
        usView.setText(CommonUtils.formatPrice(quote.usValue));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
