/*
 * Shows a dialog with a highlighted won-stock count, a line with the stock code and name, a
 * details button and a close icon. build() inflates the layout, creates the Dialog, finds the
 * views and sets the close icon to dismiss. setWonContent and setDetailsListener write into those
 * views, so they need build() first. show() then displays the dialog.
 */
package com.zalronor.securities.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.CommonUtils;

/**
 * 中签提示Dialog
 */
public class WonStockDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout layout;
    private Button detailsButton;
    private Display display;
    private TextView wonNumberView;
    private TextView stockNameView;
    private ImageView closeButton;
    public WonStockDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept only for the width computed in build().
        display = windowManager.getDefaultDisplay();
    }

    public WonStockDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_won_stock_dialog, null);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        layout = (RelativeLayout) view.findViewById(R.id.layout_dialog_bg);
        detailsButton = (Button) view.findViewById(R.id.btnCheckDetails);
        wonNumberView = (TextView) view.findViewById(R.id.won_stock_number_tv);
        stockNameView = (TextView) view.findViewById(R.id.stock_name_tv);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);

        // The background width is 85% of the display width, e.g. 918 px on a 1080 px display, and
        // the height wraps content.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public WonStockDialog setWonContent(double wonStock, String stockCode, String stockName) {
        // The count is formatted with no decimals and inserted into the string resource.
        String content = context.getString(R.string.congratulations_won_stocks, CommonUtils.formatNumber(wonStock, 0));
        SpannableString spannableString = new SpannableString(content);
        // The colour span and the 18 dip size span both cover the text from index 5 up to but not
        // including the last character. For a 20-character string that is indices 5 through 18.
        // The string must have at least 6 characters, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.market_stock_trend_xaxis_line_color)), 5, content.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字号
        spannableString.setSpan(new AbsoluteSizeSpan(18,true),5, content.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        wonNumberView.setText(spannableString);
        // Code and name are joined with a single space.
        stockNameView.setText(stockCode+" "+stockName);
        return this;
    }

    public WonStockDialog setDetailsListener(final View.OnClickListener listener) {
        detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; in either case the tap then dismisses the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
