/*
 * Shows the price, change and change ratio of the stock related to a warrant. initView makes one
 * fetch through QuoteFacade that both displays the stock and stores it for clicks.
 * startRefreshData polls the same data through a QuoteClient under REFRESH_TAG and only updates
 * the display. The root view becomes visible once a non-empty result arrives, and tapping it opens
 * the stored related stock.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.List;

public class MarketWarrantRelatedStockFragment extends MarketBaseFragment implements View.OnClickListener{

    /**
     * The same tag must be used to request and to cancel the periodic fetch.
     */
    private static final int REFRESH_TAG = 1001;
    /**
     * Set only by the one-off fetch in getRelatedStock; clicks do nothing until that fetch has
     * succeeded.
     */
    private StockQuote mRelatedStock;
    private QuoteClient mMonitor;
    private TextView mTvStockAhPrice;
    private TextView mTvStockAhChangevalue;
    private TextView mTvStockAhChangeratio;

    /**
     * Number of decimals used for both the price and the change value.
     */
    private int mPrecise = 3;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_warrant_related_stock_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new QuoteClient(getContext(), 2000);
        mTvStockAhPrice = (TextView) rootView.findViewById(R.id.tv_stock_ah_price);
        mTvStockAhChangevalue = (TextView) rootView.findViewById(R.id.tv_stock_ah_changevalue);
        mTvStockAhChangeratio = (TextView) rootView.findViewById(R.id.tv_stock_ah_changeratio);
        // The whole root acts as the click target for opening the related stock.
        mRootView.setOnClickListener(this);
        // Runs during view setup, so it needs mData to be set already; if it is null, no one-off
        // fetch is made and clicks stay inert.
        getRelatedStock();
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            QueryParams params = new QueryParams(mData.market, mData.code);
            mMonitor.requestWarrantRelatedStock(REFRESH_TAG, params, new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse response) {
                    if (response.isSuccess()) {
                        List<StockQuote> stockList = response.getStockList();
                        if (stockList != null && !stockList.isEmpty()) {
                            // Shows the root only when it is GONE, leaving other visibility states
                            // unchanged; only the first stock in the list is used.
                            if (mRootView.getVisibility() ==View.GONE)
                                mRootView.setVisibility(View.VISIBLE);
                            updateBaseValues(stockList.get(0));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(REFRESH_TAG);
    }

    @Override
    public void onClick(View v) {
        // Requires a stored related stock with a non-empty code before navigating.
        if (mRelatedStock != null && ! TextUtils.isEmpty(mRelatedStock.code))MarketNavigator.openStock(getContext(), mRelatedStock);
    }

    private void updateBaseValues(@NonNull StockQuote stock) {
        // Results that arrive after the fragment is detached are dropped, so the views and context
        // are not used when detached.
        if (isAdded()) {
            updateValues(stock);
        }
    }

    private void updateValues(StockQuote stock) {
        // One colour, derived from changePercent, is applied to all three fields so they always
        // match.
        int changeColor = MarketFormatter.getChangeColorOfValue(getContext(), stock.changePercent);
        mTvStockAhPrice.setTextColor(changeColor);
        mTvStockAhChangevalue.setTextColor(changeColor);
        mTvStockAhChangeratio.setTextColor(changeColor);
        mTvStockAhPrice.setText(MarketFormatter.formatValue(stock.price, mPrecise));
        // The change is formatted with the price passed alongside, while the ratio is formatted as
        // a percentage.
        mTvStockAhChangevalue.setText(MarketFormatter.formatValueIfValid(stock.change, mPrecise, stock.price));
        mTvStockAhChangeratio.setText(NumberFormatUtil.formatPercent(stock.changePercent, true));
    }


    private void getRelatedStock(){

        if (mData == null) {
            return;
        }
        QueryParams params = new QueryParams(mData.market, mData.code);
        // Unlike startRefreshData, this one-off request also records the stock used by onClick.
        QuoteFacade.requestWarrantRelatedStock(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccess()) {
                    List<StockQuote> stockList = response.getStockList();
                    if (stockList != null && !stockList.isEmpty()) {
                        if (mRootView.getVisibility() ==View.GONE)
                            mRootView.setVisibility(View.VISIBLE);
                        updateBaseValues(stockList.get(0));
                        // Stored after the display update, so the stock is kept even when the
                        // update is skipped because the fragment is detached.
                        mRelatedStock = stockList.get(0);
                    }
                }
            }
        });
    }
}
