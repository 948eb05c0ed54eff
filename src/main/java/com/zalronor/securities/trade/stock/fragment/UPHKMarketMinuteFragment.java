/*
 * Shows a stock's intraday minute trend chart with a volume indicator under it. newInstance stores
 * the day count and the action listener, and initView creates the quote client and the trend view.
 * initWithData, setData and the index setters all rebuild the chart through initRender, which
 * clears the view's indicators, re-adds both of them and pushes the current quote and the last
 * minute list. startRefreshData requests minute data for mDayNum days and redraws when it
 * succeeds, and stopRefreshData cancels that same request by its id 0.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.support.annotation.NonNull;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.util.DisplayFormatter;
import com.zalronor.securities.trade.stock.trend.StockTrendChart;
import com.zalronor.securities.trade.stock.trend.VolumeIndicator;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendView;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.DetailInfo;

import java.util.List;

public class UPHKMarketMinuteFragment extends UPHKMarketBaseFragment {

    private UPHKMarketTrendView.OnTrendActionListener mCallback;

    private UPHKMarketTrendView mTrendView;
    private QuoteClient mMonitor;
    private List<DetailInfo> mMinuteDataList;

    public static UPHKMarketMinuteFragment newInstance(int dayNum, UPHKMarketTrendView.OnTrendActionListener callback) {
        UPHKMarketMinuteFragment f = new UPHKMarketMinuteFragment();
        f.mDayNum = dayNum;
        f.mCallback = callback;
        return f;
    }

    @Override
    public void setData(StockQuote data) {
        // Read before super.setData replaces mData, so the check below compares against the
        // previous quote; with no previous quote it is 0, so a first quote of category 0 is not
        // rendered here.
        int oldPhase = mData != null ? mData.category : 0;
        super.setData(data);

        if (data != null && mTrendView != null) {
            // The chart's flags depend on whether the category is a closed phase, so the
            // indicators are rebuilt only when the category changes.
            if (data.category != oldPhase) {
                initRender(data);
            }
            mTrendView.setPrecise(data.precision);
        }
    }

    private int mMainIndex = 0;
    private int mViceIndex = 10;
    /**
     * Used both as the query count and as the number of days the trend view lays out; newInstance
     * overwrites the default of 1.
     */
    private int mDayNum = 1;

    public int getMainIndex() {
        return mMainIndex;
    }

    /**
     * Notifies and re-renders only on a real change and once a quote exists; the callback receives
     * true for the main index.
     */
    public void setMainIndex(int index) {
        boolean changed = mMainIndex != index;
        mMainIndex = index;
        if (changed && mData != null) {
            mCallback.onSelectionChanged(true, index);
            initRender(mData);
        }
    }

    /**
     * Same as setMainIndex, but the callback receives false to mark the secondary index.
     */
    public void setViceIndex(int index) {
        boolean changed = mViceIndex != index;
        mViceIndex = index;
        if (changed && mData != null) {
            mCallback.onSelectionChanged(false, index);
            initRender(mData);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_market_minute_fragment;
    }

    @Override
    public void initView(View rootView) {
        mRootView = rootView;
        mMonitor = new QuoteClient(getContext(), 2000);
        mTrendView = (UPHKMarketTrendView) rootView.findViewById(R.id.stock_minute_view);
        mTrendView.setCallback(mCallback);
    }

    @Override
    public void initWithData(View parent, @NonNull StockQuote data) {
        initRender(data);
    }

    private void initRender(@NonNull StockQuote data) {
        // initWithData or setData can arrive before initView has found the view.
        if (mTrendView == null) {
            return;
        }
        mTrendView.clearIndicators();
        StockTrendChart chart = new StockTrendChart(getContext(), mTrendView, 0x3f);
        // Main index 1 always adds flag 128, while flag 64 is added only outside a closed phase,
        // so the two flags never appear together.
        if (mMainIndex == 1) {
            chart.addFlags(128);
        } else if (!DisplayFormatter.isClosedPhase(data.category)) {
            chart.addFlags(64);
        }
        mTrendView.addIndicator(chart);

        mTrendView.addIndicator(new VolumeIndicator(getContext(), mTrendView, 13));

        // mMinuteDataList stays null until the first successful refresh.
        mTrendView.setTrendData(data, mDayNum, mMinuteDataList);
    }

    @Override
    public void onStop() {
        super.onStop();
        mTrendView.releaseBitmap();
    }

    @Override
    public void onActive() {

    }

    @Override
    public void startRefreshData() {
        // Does nothing until initView has created the client and a quote has been set.
        if (mMonitor == null || mData == null) {
            return;
        }
        QueryParams params = new QueryParams(mData.market, mData.code);
        params.setCount(mDayNum);
        mMonitor.requestStockRtMinuteData(0, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // A failed response leaves the previous minute list and chart unchanged.
                if (response.isSuccess()) {
                    mMinuteDataList = response.getMinuteData();
                    mTrendView.setTrendData(mData, mDayNum, mMinuteDataList);
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
    }
}
