/*
 * Builds and shows a confirmation dialog for a trade order. build must be called first: it
 * inflates the layout, looks up the text views and buttons, and creates the Dialog. The setters
 * fill those views and return this, so calls can be chained, and show displays the result. Each
 * button runs the caller's listener and then dismisses the dialog.
 */
package com.zalronor.securities.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.LanguageUtil;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.data.model.StockInfo2;

/**
 * 委托确认对话框
 *
 */

public class EntrustConfirmDialog {
    private LinearLayout layoutBg;
    private LinearLayout layoutPrice;
    /**
     * Default display, taken in the constructor; build uses its width to size the dialog.
     */
    private Display display;
    private Dialog dialog;
    private TextView titleText;
    private TextView marketText;
    private TextView buySellText;
    private TextView stockText;
    private TextView typeText;
    private TextView priceText;
    private TextView amountText;
    private Button confirmButton;
    private Button cancelButton;
    private Context context;

    public EntrustConfirmDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter or show, because those use the view fields and dialog created
     * here.
     */
    public EntrustConfirmDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.up_hk_layout_entrust_confirm_dialog, null);
        layoutBg = view.findViewById(R.id.layout_dialog_bg);
        layoutPrice = view.findViewById(R.id.layout_dialog_price);
        titleText = view.findViewById(R.id.text_title);
        marketText = view.findViewById(R.id.text_trade_market);
        buySellText = view.findViewById(R.id.text_trade_bs);
        stockText = view.findViewById(R.id.text_trade_stock);
        typeText = view.findViewById(R.id.text_trade_type);
        priceText = view.findViewById(R.id.text_trade_price);
        amountText = view.findViewById(R.id.text_trade_amount);

        cancelButton = view.findViewById(R.id.btn_neg);
        confirmButton = view.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog的大小
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public EntrustConfirmDialog setTitle(String title) {
        // A null or empty title keeps the title text from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        return this;
    }

    /**
     * type, price and amount are shown as given; only operate and stock are interpreted here.
     */
    public EntrustConfirmDialog setTradeInfo(StockInfo2 stock, byte operate, String type, String price, String amount) {
        if (stock != null) {
            // Without a stock the market text keeps its layout value, and the same is true of the
            // stock text below.
            marketText.setText(TradeUtils.marketName(stock.market, context));
        }
        // 49 即字符 '1'，表示买入
        buySellText.setText(operate == 49 ? context.getString(R.string.operate_buy) : context.getString(R.string.operate_sell));
        // The confirm colour follows the side: red-dark for buy and blue for any other value.
        confirmButton.setTextColor(operate == 49 ? context.getResources().getColor(R.color.fz_common_red_dark) : context.getResources().getColor(R.color.fz_common_blue));

        if (stock != null) {
            String name = LanguageUtil.getLocalizedText(context, stock.stockName, stock.stockNameGb, stock.stockNameBig5);
            // Shows the padded code, followed by the localized name in parentheses only when that
            // name is non-empty.
            stockText.setText(TradeUtils.padStockCode(stock.code) + (TextUtils.isEmpty(name) ? "" : "(" + name + ")"));
        }

        typeText.setText(type);

        // A null or empty price hides the whole price row. Otherwise the price is followed by the
        // market's currency name, or by nothing when stock is null.
        if (!TextUtils.isEmpty(price)) {
            layoutPrice.setVisibility(View.VISIBLE);
            priceText.setText(price + (stock == null ? "" : TradeUtils.currencyDisplayName(stock.market, context)));
        } else {
            layoutPrice.setVisibility(View.GONE);
        }

        // The amount is inserted into a formatted string resource.
        amountText.setText(context.getString(R.string.dialog_trade_title_amount_value, amount));

        return this;
    }

    public EntrustConfirmDialog setConfirmButton(String text, final View.OnClickListener listener) {
        // Only an exactly empty string falls back to the default "ok" label; any other value goes
        // straight to setText.
        if ("".equals(text))
            confirmButton.setText(context.getResources().getString(R.string.ok));
        else
            confirmButton.setText(text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null. It runs before dismiss, while the dialog is still
                // showing.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public EntrustConfirmDialog setCancelButton(String text, final View.OnClickListener listener) {
        // Only an exactly empty string falls back to the default cancel label.
        if ("".equals(text))
            cancelButton.setText(context.getResources().getString(R.string.cancel));
        else
            cancelButton.setText(text);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // Requires build to have run, since dialog is created there.
        dialog.show();
    }
}
