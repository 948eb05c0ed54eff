/*
 * Shows a dialog with three rate values read from a FundInfo (rmbRate, hkdRate, usdRate) and one
 * button that closes it. The calls go in order: construct, build(), bindQuote(), show(). build()
 * inflates the layout, finds the text views and creates the Dialog, and bindQuote writes into
 * those views.
 */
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

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;
import com.velrodor.hk.trade.data.model.FundInfo;

/**
 * 交易渠道Dialog
 */
public class TradeChannelDialog {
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
        // The display is kept only to size the dialog in build().
        display = windowManager.getDefaultDisplay();
    }

    public TradeChannelDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_zmjy_dialog, null);

        // 获取自定义Dialog布局中的控件
        layoutDialogBg = (LinearLayout) view.findViewById(R.id.layout_dialog_bg);
        titleView = (TextView) view.findViewById(R.id.text_title);
        cnView = (TextView) view.findViewById(R.id.text_jy_cn);
        hkView = (TextView) view.findViewById(R.id.text_jy_hk);
        usView = (TextView) view.findViewById(R.id.text_jy_us);
        confirmButton = (Button) view.findViewById(R.id.btn_pos);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background is then sized to 90% of the display width with wrapping height, e.g. 972
        // px on a 1080 px display.
        dialog.setContentView(view);

        // 调整对话框大小
        layoutDialogBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));
        // The confirm button does nothing but dismiss the dialog.
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public TradeChannelDialog bindQuote(FundInfo quote) {
        // Each rate is formatted through CommonUtils.formatPrice. quote must be non-null and
        // build() must already have run, because the views come from there.
        cnView.setText(CommonUtils.formatPrice(quote.rmbRate));
        hkView.setText(CommonUtils.formatPrice(quote.hkdRate));
        usView.setText(CommonUtils.formatPrice(quote.usdRate));
        return this;
    }

    public void show() {
        dialog.show();
    }
}
