/*
 * Shows one hot-sector ranking inside the hot pager of the Hong Kong page. onCreate maps the
 * "hot_title" argument to one of three tags, and getType turns that tag into the sector code sent
 * in the query, 26, 27 or 28. startRefreshData requests the ranking through a QuoteClient under
 * that tag, which stopRefreshData cancels, and each successful result replaces the adapter's data.
 */
package com.zalronor.securities.market.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class MarketHKHotFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener {

    /**
     * Internal category tags, used both as request tags and as input to getType.
     */
    private static final int TAG_HOT_RED = 7;
    private static final int TAG_HOT_BLUE = 8;
    private static final int TAG_HOT_GQG = 9;

    private MarketVFullyListView mHotSortListView;

    /**
     * Stays 0 when there are no arguments or the title matches none of the three strings; then the
     * request tag is 0 and getType falls back to 26.
     */
    private int TAG_HOT_SORT;
    private String mHotTitle;

    private MarketRiseFallListAdapter mHotSortAdapter;
    private QuoteClient mMonitor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHotTitle = getArguments().getString("hot_title");
            if (!TextUtils.isEmpty(mHotTitle)) {
                // Titles are compared with the localized strings, so the argument must equal one
                // of them exactly.
                if (TextUtils.equals(mHotTitle, getString(R.string.market_hot_red_text))) {
                    TAG_HOT_SORT = TAG_HOT_RED;
                } else if (TextUtils.equals(mHotTitle, getString(R.string.market_hot_blue_text))) {
                    TAG_HOT_SORT = TAG_HOT_BLUE;
                } else if (TextUtils.equals(mHotTitle, getString(R.string.market_hot_gqg_text))) {
                    TAG_HOT_SORT = TAG_HOT_GQG;
                }
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_hot_sort_fragment;
    }

    @Override
    public void onActive() {
        if (getContext() == null) {
            return;
        }
    }

    @Override
    public void initView(View root) {
        // Created in initView; the refresh methods return early while it is still null.
        mMonitor = new QuoteClient(getContext());

        mHotSortAdapter = new MarketRiseFallListAdapter(getContext());
        mHotSortAdapter.setOnItemClickListener(this);

        mHotSortListView = (MarketVFullyListView) root.findViewById(R.id.hot_sort_list);
        mHotSortListView.setAdapter(mHotSortAdapter);

        setPullToRefreshListener((UPPullToRefreshBase) root.findViewById(R.id.pull_refresh_view));
    }

    @Override
    public void startRefreshData() {
        startRefreshRiseFallData(TAG_HOT_SORT);
    }

    @Override
    public void stopRefreshData() {
        stopRefreshRiseFallData(TAG_HOT_SORT);
    }


    @Override
    public void onItemClick(ArrayList<StockQuote> list, int pos) {
        MarketNavigator.openStockList(getContext(), list, pos);
    }

    private void startRefreshRiseFallData(int tag) {
        if (mMonitor == null) {
            return;
        }
        QueryParams params = new QueryParams(2, null);
        params.setCode(getType());
        params.setLimit(1);
        // Flag 2 is the value MarketHKHotRiseFallFragment uses for descending order.
        params.setFlag(2);
        params.setCount(5);
        params.setModeFromFlag(true);

        mMonitor.requestType2Stock(tag, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // A failed response leaves the previously shown rows in place.
                if (response.isSuccess()) {
                    setRiseFallData(response.getStockList());
                }
            }
        });
    }

    private void stopRefreshRiseFallData(int tag) {
        if (mMonitor == null) {
            return;
        }
        mMonitor.cancel(tag);
    }

    private void setRiseFallData(List<StockQuote> list) {
        // A null list is ignored, so the adapter keeps its current rows.
        if (list == null) {
            return;
        }
        mHotSortAdapter.setData(list);
    }

    /**
     * Example: TAG_HOT_SORT of 8 (blue) gives 27, and an unmatched 0 gives the default 26.
     */
    public int getType() {
        if (TAG_HOT_SORT == TAG_HOT_RED) {
            return 26;
        } else if (TAG_HOT_SORT == TAG_HOT_BLUE) {
            return 27;
        } else if (TAG_HOT_SORT == TAG_HOT_GQG) {
            return 28;
        }
        return 26;
    }

    public String getHotTitle() {
        return mHotTitle;
    }
}
