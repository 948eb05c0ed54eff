/*
 * Shows a stock's order book: summary counts, average prices and volumes for the buy and sell
 * sides, plus one row per price level for each side. initView inflates a fixed set of titled rows
 * into the sell and buy containers. updateView then fills those rows by child index from the
 * quote's history arrays. Quotes arrive through setData and initWithData rather than by polling,
 * so startRefreshData and stopRefreshData do nothing. onResume scrolls the view so the join
 * between the two sides is roughly centred.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.StockQuote;

/**
 * Uses the current quote held in mData to open the thousand view when that row is clicked.
 */
public class MarketStockTenFragment extends MarketBaseFragment implements View.OnClickListener {

    private ScrollView mScrollView;
    private TextView mBuyNum;
    private TextView mSellNum;
    private TextView mBuyPrice;
    private TextView mSellPrice;
    private TextView mBuyVol;
    private TextView mSellVol;

    /**
     * Each container holds only the rows added by initContentView, so child index i is the row for
     * title i.
     */
    private LinearLayout mSellContent;
    private LinearLayout mBuyContent;

    @Override
    public void setData(StockQuote quote) {
        super.setData(quote);
        if (quote != null && mRootView != null) {
            updateView(quote);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_ten_fragment;
    }

    @Override
    public void initView(View rootView) {
        mBuyNum = (TextView) rootView.findViewById(R.id.stock_buy_num);
        mSellNum = (TextView) rootView.findViewById(R.id.stock_sell_num);
        mBuyPrice = (TextView) rootView.findViewById(R.id.stock_buy_price);
        mSellPrice = (TextView) rootView.findViewById(R.id.stock_sell_price);
        mBuyVol = (TextView) rootView.findViewById(R.id.stock_buy_vol);
        mSellVol = (TextView) rootView.findViewById(R.id.stock_sell_vol);
        mSellContent = (LinearLayout) rootView.findViewById(R.id.stock_trade_sell);
        mBuyContent = (LinearLayout) rootView.findViewById(R.id.stock_trade_buy);
        mScrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        // Only the click listener is set here; initWithData decides whether this row is visible.
        rootView.findViewById(R.id.view_thousand).setOnClickListener(this);
        // The two calls must run before any updateView, because updateContentView fills only
        // existing children and draws nothing into empty containers.
        initContentView(mSellContent);
        initContentView(mBuyContent);
        MarketStockFragment.disallowPullToRefreshView(this, mScrollView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scroll to the middle, between the sell and buy levels
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, mScrollView.getMeasuredHeight() / 2 - 50);
            }
        }, 400);
    }

    /**
     * 初始化view
     */
    private void initContentView(ViewGroup layout) {
        String[] titles;
        if (layout == mSellContent) {
            titles = getResources().getStringArray(R.array.market_stock_ten_sell_titles);
        } else {
            titles = getResources().getStringArray(R.array.market_stock_ten_buy_titles);
        }
        int size = titles.length;
        for (int i = 0; i < size; i++) {
            String title = titles[i];
            // The row is inflated with attachToRoot false and then added explicitly, so it takes
            // the container's layout params without being added twice.
            View trade = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_ten_item, layout, false);
            TextView titleTv = (TextView) trade.findViewById(R.id.stock_trade_title);
            titleTv.setText(title);
            layout.addView(trade);
        }
    }

    @Override
    public void initWithData(View rootView, @NonNull StockQuote quote) {
        // The thousand row and its divider are shown only for market 0; otherwise they keep the
        // visibility set in the layout.
        if (quote.market == 0) {
            rootView.findViewById(R.id.view_thousand).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.view_thousand_divider).setVisibility(View.VISIBLE);
        }
        updateView(quote);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_thousand) {
            MarketNavigator.openThousand(getContext(), mData);
        }
    }

    private void updateView(@NonNull StockQuote quote) {
        // With no history the method returns early, so the previous values stay on screen.
        if (quote.history == null) {
            return;
        }
        mBuyNum.setText(NumberFormatUtil.formatCount(quote.history.buyPriceNum));
        mSellNum.setText(NumberFormatUtil.formatCount(quote.history.sellPriceNum));

        // Average prices always use three decimals, while the level prices below use the quote's
        // own precision. Both are coloured against preClose.
        mBuyPrice.setText(MarketFormatter.formatValue(quote.history.buyAvgPrice, 3));
        mSellPrice.setText(MarketFormatter.formatValue(quote.history.sellAvgPrice, 3));

        mBuyVol.setText(NumberFormatUtil.formatCount(quote.history.buyVolume));
        mSellVol.setText(NumberFormatUtil.formatCount(quote.history.sellVolume));

        mBuyPrice.setTextColor(MarketFormatter.getChangeColorOrGray(getContext(), quote.history.buyAvgPrice, quote.preClose));
        mSellPrice.setTextColor(MarketFormatter.getChangeColorOrGray(getContext(), quote.history.sellAvgPrice, quote.preClose));

        updateContentView(mSellContent, quote);
        updateContentView(mBuyContent, quote);
    }

    private void updateContentView(ViewGroup layout, @NonNull StockQuote quote) {
        double[] prices;
        long[] volumes;
        // The arrays are picked by the same identity check used in initContentView, so titles and
        // data stay paired per side.
        if (layout == mSellContent) {
            prices = quote.history.sellPrices;
            volumes = quote.history.sellVolumes;
        } else {
            prices = quote.history.buyPrices;
            volumes = quote.history.buyVolumes;
        }
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View trade = layout.getChildAt(i);
            TextView priceTV = (TextView) trade.findViewById(R.id.stock_trade_price);
            TextView volTV = (TextView) trade.findViewById(R.id.stock_trade_vol);
            // Sell levels are listed in reverse order
            int position = layout == mSellContent ? count - 1 - i : i;
            // A missing array, a level beyond the array, or a zero price all show "--" in gray. A
            // missing or zero volume shows "0".
            if (prices != null && position < prices.length && prices[position] != 0) {
                priceTV.setText(NumberFormatUtil.formatPrice(prices[position], quote.precision));
                priceTV.setTextColor(MarketFormatter.getChangeColor(getContext(), prices[position], quote.preClose));
            } else {
                priceTV.setText("--");
                priceTV.setTextColor(MarketFormatter.getGrayColor(getContext()));
            }
            if (volumes != null && position < volumes.length && volumes[position] != 0) {
                volTV.setText(MarketFormatUtils.formatVolume(volumes[position]));
            } else {
                volTV.setText("0");
            }
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }
}
