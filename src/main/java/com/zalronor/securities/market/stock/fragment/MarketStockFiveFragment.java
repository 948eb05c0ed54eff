/*
 * Shows the five buy and sell price levels of a quote. initView inflates one row per title from a
 * string array for each side; updateView then fills those rows with prices and volumes from
 * stock.history. Data arrives through initWithData or setData, and setData redraws only once the
 * root view exists, so the rows must be built before the first update. Nothing is polled: the
 * refresh hooks are empty, and new figures come only through setData.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.StockQuote;

/**
 * 五档
 */
public class MarketStockFiveFragment extends MarketBaseFragment {
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    @Override
    public void setData(StockQuote data) {
        super.setData(data);
        // Before the view exists there are no rows to fill, so the data is only stored by the
        // superclass.
        if (data != null && mRootView != null) {
            updateView(data);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_five_fragment;
    }

    @Override
    public void initView(View view) {
        mSellContent = (LinearLayout) view.findViewById(R.id.stock_trade_sell);
        mBuyContent = (LinearLayout) view.findViewById(R.id.stock_trade_buy);
        initContentView(mSellContent);
        initContentView(mBuyContent);
    }

    /**
     * The number of rows per side equals the length of its title array, and updateContentView
     * walks these rows, so the arrays decide how many levels appear.
     */
    private void initContentView(ViewGroup group) {
        String[] array;
        if (group == mSellContent) {
            array = getResources().getStringArray(R.array.market_stock_five_sell_titles);
        } else {
            array = getResources().getStringArray(R.array.market_stock_five_buy_titles);
        }
        int length = array.length;
        for (int i = 0; i < length; i++) {
            final String title = array[i];
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_five_item, group, false);
            ((TextView) view.findViewById(R.id.stock_trade_title)).setText(title);
            group.addView(view);
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void initWithData(View view, @NonNull StockQuote data) {
        updateView(data);
    }

    private void updateView(@NonNull StockQuote stock) {
        // Without history there are no prices or volumes, so the rows keep their previous
        // contents.
        if (stock.history == null) {
            return;
        }
        updateContentView(mSellContent, stock);
        updateContentView(mBuyContent, stock);
    }

    private void updateContentView(ViewGroup group, @NonNull StockQuote stock) {
        double[] price;
        long[] volume;
        // Each side reads its own price and volume arrays, chosen by comparing the container with
        // mSellContent by reference.
        if (group == mSellContent) {
            price = stock.history.sellPrices;
            volume = stock.history.sellVolumes;
        } else {
            price = stock.history.buyPrices;
            volume = stock.history.buyVolumes;
        }

        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = group.getChildAt(i);
            final TextView priceTV = (TextView) view.findViewById(R.id.stock_trade_price);
            final TextView volTV = (TextView) view.findViewById(R.id.stock_trade_vol);

            // sell rows are shown in reverse order
            int index;
            if (group == mSellContent) {
                // With 5 rows, sell row 0 shows level index 4 and row 4 shows level index 0, so
                // sell level 0 lands in the last row.
                index = childCount - 1 - i;
            } else {
                index = i;
            }

            // A missing array, an index past its end or a zero price each show "--" in gray. For
            // example, with 3 sell prices and 5 rows, indices 4 and 3 fall in rows 0 and 1 and
            // show "--".
            if (price != null && index < price.length && price[index] != 0) {
                // The price is formatted to 3 decimal places.
                priceTV.setText(NumberFormatUtil.formatPrecision(price[index], 3));

                // The colour is measured against preClose only when the market is not 8 and the
                // category is not 13. Otherwise preSettlementPrice is used.
                if (stock.market != 8 && stock.category != 13) {
                    priceTV.setTextColor(MarketFormatter.getChangeColor(getContext(), price[index], stock.preClose));
                } else {
                    priceTV.setTextColor(MarketFormatter.getChangeColor(getContext(), price[index], stock.preSettlementPrice));
                }
            } else {
                priceTV.setText("--");
                priceTV.setTextColor(MarketFormatter.getGrayColor(getContext()));
            }

            // Volume uses the same three checks as price but shows "0" rather than "--".
            if (volume != null && index < volume.length && volume[index] != 0) {
                volTV.setText(MarketFormatUtils.formatVolume(volume[index]));
            } else {
                volTV.setText("0");
            }
        }
    }
}
