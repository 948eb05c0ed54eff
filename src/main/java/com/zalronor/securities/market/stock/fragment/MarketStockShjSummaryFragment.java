/*
 * Fills a fixed 14-row summary for a precious-metal quote. initView collects the title and value
 * views in matching order. initWithData sets every title from one string array and picks a value
 * array by the quote's code among three known codes. Row 0's value is the quote's name, and the
 * other rows take the chosen array's entries by index.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.velrodor.sdk.quote.StockQuote;

/**
 * 贵金属页面，概况Fragment
 */
public class MarketStockShjSummaryFragment extends MarketBaseFragment {

    private TextView[] mTvTitles;
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_summary_shj_fragment;
    }

    @Override
    public void initView(View view) {
        // Index i here pairs with index i in mTvValues and in the string arrays.
        mTvTitles = new TextView[] {
                (TextView) view.findViewById(R.id.title_1),
                (TextView) view.findViewById(R.id.title_2),
                (TextView) view.findViewById(R.id.title_3),
                (TextView) view.findViewById(R.id.title_4),
                (TextView) view.findViewById(R.id.title_5),
                (TextView) view.findViewById(R.id.title_6),
                (TextView) view.findViewById(R.id.title_7),
                (TextView) view.findViewById(R.id.title_8),
                (TextView) view.findViewById(R.id.title_9),
                (TextView) view.findViewById(R.id.title_10),
                (TextView) view.findViewById(R.id.title_11),
                (TextView) view.findViewById(R.id.title_12),
                (TextView) view.findViewById(R.id.title_13),
                (TextView) view.findViewById(R.id.title_14)
        };

        mTvValues = new TextView[] {
                (TextView) view.findViewById(R.id.value_1),
                (TextView) view.findViewById(R.id.value_2),
                (TextView) view.findViewById(R.id.value_3),
                (TextView) view.findViewById(R.id.value_4),
                (TextView) view.findViewById(R.id.value_5),
                (TextView) view.findViewById(R.id.value_6),
                (TextView) view.findViewById(R.id.value_7),
                (TextView) view.findViewById(R.id.value_8),
                (TextView) view.findViewById(R.id.value_9),
                (TextView) view.findViewById(R.id.value_10),
                (TextView) view.findViewById(R.id.value_11),
                (TextView) view.findViewById(R.id.value_12),
                (TextView) view.findViewById(R.id.value_13),
                (TextView) view.findViewById(R.id.value_14)
        };
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote quote) {
        // The titles array must hold at least 14 entries, one for each view.
        String[] titles = getResources().getStringArray(R.array.market_stock_summary_shj_titles);
        String[] values;
        for (int i = 0; i < mTvTitles.length; i++) {
            mTvTitles[i].setText(titles[i]);
        }
        // Codes are compared exactly, and each known code maps to its own fixed value array.
        if ("Au(T+D)".equals(quote.code)) {// 沪金
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_1);
        } else if ("mAu(T+D)".equals(quote.code)) {
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_2);
        } else if ("Ag(T+D)".equals(quote.code)) {//沪银
            values = getResources().getStringArray(R.array.market_stock_summary_shj_values_3);
        } else {
            // For any other code the titles are shown but the values are left as they were.
            return;
        }
        for (int i = 0; i < mTvValues.length; i++) {
            // Row 0 comes from the live quote instead of the array, so values[0] is never read.
            if (i == 0) {
                mTvValues[i].setText(quote.name);
            } else {
                mTvValues[i].setText(values[i]);
            }
        }
    }
}
