/*
 * Fetches candlestick bars and, when main index 3 is selected, one index series through a
 * QuoteClient, and draws them in a MarketStockTrendView as a candle layer plus one lower indicator
 * layer. startRefreshData starts both requests. Each successful K-line result is merged onto the
 * bars already held, and the result time is stored. getWantNum then sets how many bars the next
 * poll asks for: all 500 after a reset, otherwise only the bars that elapsed since the last load.
 * The index series is cancelled after its first successful result. initView must run first,
 * because it creates the client and the view that every request and render path checks for.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.storage.ExplainFlags;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.StockListUtils;
import com.zalronor.securities.market.view.MarketStockTrendView;
import com.zalronor.securities.market.view.chart.BollIndicator;
import com.zalronor.securities.market.view.chart.CandleChart;
import com.zalronor.securities.market.view.chart.KdjChart;
import com.zalronor.securities.market.view.chart.MacdChart;
import com.zalronor.securities.market.view.chart.RsiIndicator;
import com.zalronor.securities.market.view.chart.VolumeIndicator;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.AnalyData;
import com.velrodor.sdk.quote.model.IndexDataItem;

import java.util.List;

public class MarketStockKLineFragment extends MarketBaseFragment {
    private static final int TAG_KLINE = 0;
    private static final int TAG_MAIN_INDEX = 1;
    private static final int TAG_VICE_INDEX = 2;

    private MarketStockTrendView mTrendView;
    private QuoteClient mMonitor;

    /**
     * mMainIndex 3 adds the index overlay; mViceIndex picks the lower layer in initRender;
     * mKLineType is the period sent as the request code and sets the bar length in getWantNum.
     */
    private int mMainIndex = 2;
    private int mViceIndex = 10;
    private int mKLineType = 1;

    /**
     * Kept so that arguments set before initView are applied once the view exists.
     */
    private Bundle mDisplayArguments;

    private List<AnalyData> mKLineDataList;

    private List<IndexDataItem> mMainIndexDataList;
    private List<IndexDataItem> mViceIndexDataList;
    /**
     * Parameters of the last successful K-line request; their enabled flag is compared with the
     * new one to detect that a full reload is needed.
     */
    private QueryParams mParam;
    /**
     * Monotonic clock value from elapsedRealtime, so changes to the wall clock do not distort the
     * bar count in getWantNum.
     */
    private long mLastKLineDataTime;
    private MarketStockTrendView.Callback mCallback;

    /**
     * The callback is invoked without a null check in setMainIndex and setViceIndex, so it is
     * expected to be non-null.
     */
    public static MarketStockKLineFragment newInstance(int type, MarketStockTrendView.Callback callback) {
        MarketStockKLineFragment fragment = new MarketStockKLineFragment();
        fragment.mKLineType = type;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public void setData(StockQuote data) {
        super.setData(data);

        if (mTrendView != null && data != null) {
            mTrendView.setPrecise(data.precision);
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        return mTrendView != null ? mTrendView.getDisplayArguments() : null;
    }

    @Override
    public void setDisplayArguments(Bundle displayArguments) {
        mDisplayArguments = displayArguments;
        if (mTrendView != null) {
            mTrendView.setDisplayArguments(displayArguments);
        }
        // Re-requests bars so that a change in the enabled setting computed in
        // startRefreshKLineData is picked up; such a change forces a 500-bar reload.
        updateXRXD();
    }

    @Override
    public void onActive() {
        super.onActive();
        updateXRXD();
    }

    public void setType(int type) {
        boolean refresh = mKLineType != type;
        mKLineType = type;
        if (refresh) {
            // Dropping the list makes getWantNum return 500 and keeps bars of the old period from
            // being merged with the new ones.
            mKLineDataList = null;
            startRefreshData();
        }
    }

    public int getMainIndex() {
        return mMainIndex;
    }

    public void setMainIndex(int indexId) {
        boolean changed = mMainIndex != indexId;
        mMainIndex = indexId;
        if (changed) {
            mCallback.onIndexChanged(true, indexId);
            // Layers are rebuilt before the index request. startRefreshIndexData cancels the
            // main-index tag when the new index is not 3.
            initRender();
            startRefreshIndexData(TAG_MAIN_INDEX);
        }
    }

    public void setViceIndex(int indexId) {
        boolean changed = mViceIndex != indexId;
        mViceIndex = indexId;
        if (changed) {
            mCallback.onIndexChanged(false, indexId);
            // No request is started for the lower layer; only the layers are rebuilt.
            initRender();
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_kline_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Created only here, so refresh calls made before initView return early on the null check.
        mMonitor = new QuoteClient(getContext(), 2000);
        mTrendView = (MarketStockTrendView) rootView.findViewById(R.id.stock_kline_view);
        mTrendView.setIsKLine(true);
        mTrendView.setCallback(mCallback);
        mTrendView.setDisplayArguments(mDisplayArguments);
        initRender();
    }

    private void initRender() {
        if (mTrendView == null) {
            return;
        }

        // clearLayers drops the old layers, so any data they held is fed again below.
        mTrendView.clearLayers();
        CandleChart layer = new CandleChart(getContext(), mTrendView, 287);
        mTrendView.addLayer(layer);
        if (mMainIndex == 3) {
            layer.addFlags(768);
            // Pushes the index series already loaded into the new candle layer; it stays null
            // until the first index result arrives.
            mTrendView.updateKLineData(mData, true, mMainIndexDataList);
        } else {
            layer.addFlags(256);
        }

        if (mViceIndex == 11) {
            mTrendView.addLayer(new MacdChart(getContext(), mTrendView, 9));
        } else if (mViceIndex == 12) {
            mTrendView.addLayer(new KdjChart(getContext(), mTrendView, 13));
        } else if (mViceIndex == 13) {
            mTrendView.addLayer(new RsiIndicator(getContext(), mTrendView, 13));
        } else if (mViceIndex == 14) {
            mTrendView.addLayer(new BollIndicator(getContext(), mTrendView, 13));
        } else {
            mTrendView.addLayer(new VolumeIndicator(getContext(), mTrendView, 265));
        }

        // Re-feeds the cached bars, which are null before the first successful load.
        mTrendView.updateVolumeData(mData, mKLineType, mKLineDataList);
    }

    @Override
    public void onStop() {
        super.onStop();

        mTrendView.releaseCache();
    }

    @Override
    public void startRefreshData() {
        startRefreshKLineData();
        startRefreshIndexData(TAG_MAIN_INDEX);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshKLineData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
    }

    private void startRefreshKLineData() {
        if (mMonitor == null || mData == null) {
            return;
        }
        final QueryParams params = new QueryParams(mData.market, mData.code);
        // Enabled only for the stock category and only when the ExplainFlags setting is on.
        boolean enabled = (MarketFormatter.isStockCategory(mData.category)) && ExplainFlags.isXrxdExplained(getContext());
        // False on the first request because mParam is still null; the list is also null then, so
        // 500 bars are requested anyway.
        final boolean trendChanged = mParam != null && enabled != mParam.isEnabled();
        params.setEnabled(enabled);
        params.setCode(mKLineType);
        params.setCount(getWantNum(mKLineDataList, mLastKLineDataTime, trendChanged));
        mMonitor.requestStockKLineData(TAG_KLINE, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    // mParam is set only on success, so after a failure the next comparison is
                    // still made against the last accepted parameters.
                    mParam = params;
                    mLastKLineDataTime = SystemClock.elapsedRealtime();
                    // When trendChanged is true, merging starts from null, which discards bars
                    // loaded under the other setting.
                    mKLineDataList = StockListUtils.mergeKlines(trendChanged ? null : mKLineDataList, response.getKLineList());

                    mTrendView.updateVolumeData(mData, mKLineType, mKLineDataList);
                }
                // Runs on failure too, so the next poll asks for a count based on the current
                // state; with no bars that count is still 500.
                mMonitor.updateWantNum(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime, false));
            }
        });
    }

    private void stopRefreshKLineData() {
        mMonitor.cancel(TAG_KLINE);
    }

    private void startRefreshIndexData(final int tag) {
        if (mMonitor == null || mData == null) {
            return;
        }
        // Only the main tag with main index 3 maps to index code 1. Every other case gives 0 and
        // cancels the tag instead.
        final int index = tag == TAG_MAIN_INDEX && mMainIndex == 3 ? 1 : 0;
        if (index == 0) {
            stopRefreshIndexData(tag);
            return;
        }
        final QueryParams params = new QueryParams(mData.market, mData.code);
        params.setCode(index);
        params.setCount(500);
        mMonitor.requestIndexByInterval(tag, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    if (tag == TAG_MAIN_INDEX) {
                        mMainIndexDataList = response.getIndexDataList();
                        mTrendView.updateKLineData(mData, true, mMainIndexDataList);
                    } else {
                        mViceIndexDataList = response.getIndexDataList();
                        mTrendView.updateKLineData(mData, false, mViceIndexDataList);
                    }
                    // Cancelling after the first success loads the series once per start, while
                    // K-line polling continues.
                    stopRefreshIndexData(tag);
                }
            }
        });
    }

    private void stopRefreshIndexData(int tag) {
        mMonitor.cancel(tag);
    }

    // Full load when there is no data or the request changed, else the number of bars elapsed since the last load
    private int getWantNum(List dataList, long lastDataTime, boolean trendChanged) {
        if (dataList == null || dataList.isEmpty() || trendChanged) {
            return 500;
        }
        // Within one minute of the last load only the newest bar is asked for.
        long delta = SystemClock.elapsedRealtime() - lastDataTime;
        if (delta < 60 * 1000) {
            return 1;
        }
        long dur;
        // Types not listed here fall through to a count of 1.
        if (mKLineType == 4) {
            dur = 60 * 1000L;
        } else if (mKLineType == 5) {
            dur = 5 * 60 * 1000L;
        } else if (mKLineType == 6) {
            dur = 15 * 60 * 1000L;
        } else if (mKLineType == 7) {
            dur = 30 * 60 * 1000L;
        } else if (mKLineType == 8) {
            dur = 60 * 60 * 1000L;
        } else if (mKLineType == 1) {
            dur = 24 * 60 * 60 * 1000L;
        } else {
            return 1;
        }
        // Ceiling division. Example: type 5 (5-minute bars) with 12 minutes elapsed gives (720000
        // + 299999) / 300000 = 3. Any result is capped at 500.
        int want = (int) ((delta + dur - 1) / dur);
        return Math.min(want, 500);
    }

    /**
     * Public entry that only restarts the K-line request; index data is not refreshed here.
     */
    public void updateXRXD() {
        startRefreshKLineData();
    }
}
