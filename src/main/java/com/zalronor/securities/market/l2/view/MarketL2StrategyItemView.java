/*
 * Binds one GroupedStock to the row's text views: name, code, maximum change, change, date, time
 * and a strategy status. The child views are found once after inflation, so bind only works on an
 * inflated row. The status label and its colour depend on the stock's value for the strategy type
 * passed in.
 */
package com.zalronor.securities.market.l2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.model.GroupedStock;
import com.zalronor.securities.market.util.MarketFormatter;

public class MarketL2StrategyItemView extends LinearLayout {

    private TextView mStockNameText;
    private TextView mStockCodeText;
    private TextView mStockMaxChangeText;
    private TextView mStockChangeText;
    private TextView mDateText;
    private TextView mTimeText;
    private TextView mStatusText;

    public MarketL2StrategyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are looked up only here; calling bind before inflation finishes would hit null
        // fields.
        mStockNameText = (TextView) findViewById(R.id.market_l2_strategy_item_name);
        mStockCodeText = (TextView) findViewById(R.id.market_l2_strategy_item_code);
        mStockMaxChangeText = (TextView) findViewById(R.id.market_l2_strategy_item_max_change);
        mStockChangeText = (TextView) findViewById(R.id.market_l2_strategy_item_change);
        mDateText = (TextView) findViewById(R.id.market_l2_strategy_item_date);
        mTimeText = (TextView) findViewById(R.id.market_l2_strategy_item_time);
        mStatusText = (TextView) findViewById(R.id.market_l2_strategy_item_status);
    }

    public void bind(int type, GroupedStock stock) {
        Context context = getContext();
        mStockNameText.setText(stock.name);
        mStockCodeText.setText(stock.code);
        // A changeRatio of exactly -1.0 shows as "--" in gray instead of a percentage.
        if (stock.changeRatio == -1.0) {
            mStockMaxChangeText.setText("--");
            mStockMaxChangeText.setTextColor(MarketFormatter.getGrayColor(context));
        } else {
            mStockMaxChangeText.setText(MarketFormatter.formatSignedPercent(stock.changeRatio, stock.changeRatio));
            mStockMaxChangeText.setTextColor(MarketFormatter.getChangeColorOfValue(context, stock.changeRatio));
        }
        // The text comes from amount and volume passed to formatSignedPercent, while the colour
        // follows the sign of volume alone.
        mStockChangeText.setText(MarketFormatter.formatSignedPercent(stock.amount, stock.volume));
        mStockChangeText.setTextColor(MarketFormatter.getChangeColorOfValue(context, stock.volume));
        mDateText.setText(stock.date);
        mTimeText.setText(stock.time);
        // Only a status of 2 counts as established; any other value shows the not-established text
        // and colour.
        int status = stock.getValueOfType(type);
        int color = ContextCompat.getColor(context, status == 2 ? R.color.market_l2_strategy_established_color : R.color.market_l2_strategy_not_established_color);
        mStatusText.setTextColor(color);
        mStatusText.setText(status == 2 ? R.string.market_l2_strategy_status_established : R.string.market_l2_strategy_status_not_established);
    }
}
