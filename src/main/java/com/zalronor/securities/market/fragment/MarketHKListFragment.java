/*
 * Shows one ranked stock list whose query is chosen by an integer type read from the fragment
 * arguments. initView picks one adapter for the fragment's lifetime: an amount list for type
 * 100001, a rise/fall list otherwise. Becoming active, the base class's startRefreshData, or a
 * local ACTION_HK_IS_REFRESH broadcast received while active all call startRefreshRiseFallData.
 * That method builds QueryParams from the type, sends a one-shot QuoteFacade request and hands a
 * successful stock list to whichever adapter exists. MarketHSFragment sends that broadcast at the
 * end of its own startRefreshData.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketAmountListAdapter;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class MarketHKListFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener{
    /**
     * Query type from the "type" argument; it stays 0 when no arguments are given, which makes
     * initView use the rise/fall adapter and getParamsByTag take its default branch with code 0.
     */
    private int mType;
    private MarketVFullyListView mHotSortListView;
    /**
     * Only one of this adapter and mAmountAdapter is created, depending on mType; setRiseFallData
     * relies on that by testing mAmountAdapter for null.
     */
    private MarketRiseFallListAdapter mHotSortAdapter;
    private MarketAmountListAdapter mAmountAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        // Registered here and unregistered in onDestroy, so the receiver spans the whole fragment
        // lifetime rather than only the visible period.
        registerLocalReceiver(getContext(), "ACTION_HK_IS_REFRESH");
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_hot_sort_fragment;
    }

    @Override
    public void onActive() {
        // Skips the request when the fragment has no Context, since the request and adapters need
        // one.
        if (getContext() == null) {
            return;
        }
        startRefreshRiseFallData(mType);
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        if ("ACTION_HK_IS_REFRESH".equals(intent.getAction())) {
            // Broadcasts arriving while the fragment is inactive are dropped; onActive requests
            // fresh data when it becomes active again.
            if (mIsActiveState) {
                startRefreshRiseFallData(mType);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void initView(View contentView) {
        mHotSortListView = (MarketVFullyListView) contentView.findViewById(R.id.hot_sort_list);
        // Must run before any response arrives, because setRiseFallData writes into the adapter
        // chosen here.
        if (mType == 100001) {
            mAmountAdapter = new MarketAmountListAdapter(getContext(), false);
            mAmountAdapter.setOnItemClickListener(this);
            mHotSortListView.setAdapter(mAmountAdapter);
        } else {
            mHotSortAdapter = new MarketRiseFallListAdapter(getContext(), false);
            mHotSortAdapter.setOnItemClickListener(this);
            mHotSortListView.setAdapter(mHotSortAdapter);
        }
        setPullToRefreshListener((UPPullToRefreshBase) contentView.findViewById(R.id.pull_refresh_view));
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int pos) {
        MarketNavigator.openStockList(getContext(), data, pos);
    }

    @Override
    public void startRefreshData() {
        startRefreshRiseFallData(mType);
    }

    @Override
    public void stopRefreshData() {
    }

    /**
     * Every call site shown passes mType as the tag. Failed responses are ignored, so the previous
     * list stays on screen.
     */
    private void startRefreshRiseFallData(final int tag) {
        QueryParams params = getParamsByTag(tag);
        QuoteFacade.requestType2Stock(getActivity(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    setRiseFallData(response.getStockList());
                }
            }
        });
    }

    private void stopRefreshRiseFallData(final int tag) {

    }

    /**
     * A null list leaves the adapter untouched; an empty list is still passed on.
     */
    private void setRiseFallData(List<StockQuote> dataList) {
        if (dataList == null) {
            return;
        }
        if (mAmountAdapter != null) {
            mAmountAdapter.setData(dataList);
        } else {
            mHotSortAdapter.setData(dataList);
        }
    }

    /**
     * Cases 100001 to 100010 break out and share the tail below, which adds count 5 and
     * mode-from-flag; the two seven-digit cases and default set those themselves and return early.
     * For example, tag 100003 gives type 2, code 5, limit 1, flag 1 and count 5. The values
     * 1000015 and 1000016 are the tab types MarketHSFragment passes to setupTabs.
     */
    private QueryParams getParamsByTag(int tag) {
        QueryParams params;
        switch (tag) {
            // The only case without setCode, so the code keeps whatever the two-argument
            // constructor gives it.
            case 100001:
                params = new QueryParams(2, null);
                params.setLimit(5);
                params.setFlag(2);
                break;
            case 100002:
                params = new QueryParams(2, null);
                params.setCode(5);
                params.setLimit(1);
                params.setFlag(2);
                break;
            case 100003:
                params = new QueryParams(2, null);
                params.setCode(5);
                params.setLimit(1);
                params.setFlag(1);
                break;
            case 100004:
                params = new QueryParams(2, null);
                params.setCode(6);
                params.setLimit(1);
                params.setFlag(2);
                break;
            case 100005:
                params = new QueryParams(2, null);
                params.setCode(6);
                params.setLimit(1);
                params.setFlag(1);
                break;
            case 100006:
                params = new QueryParams(15, null);
                params.setCode(7);
                params.setLimit(1);
                params.setFlag(2);
                break;
            case 100007:
                params = new QueryParams(15, null);
                params.setCode(7);
                params.setLimit(1);
                params.setFlag(1);
                break;
            case 100008:
                params = new QueryParams(15, null);
                params.setCode(8);
                params.setLimit(1);
                params.setFlag(2);
                break;
            case 100009:
                params = new QueryParams(15, null);
                params.setCode(8);
                params.setLimit(1);
                params.setFlag(1);
                break;
            case 100010:
                params = new QueryParams(15, null);
                params.setCode(9);
                params.setLimit(1);
                params.setFlag(2);
                break;
            case 1000015:
                params = new QueryParams(0, null);
                params.setCode(0);
                params.setLimit(1);
                params.setFlag(2);
                params.setCount(5);
                params.setModeFromFlag(true);
                return params;
            case 1000016:
                params = new QueryParams(0, null);
                params.setCode(0);
                params.setLimit(1);
                params.setFlag(1);
                params.setCount(5);
                params.setModeFromFlag(true);
                return params;
            // Any unlisted tag is sent as the code itself with type 2, so tag 0 (no arguments)
            // queries code 0.
            default:
                params = new QueryParams(2, null);
                params.setCode(tag);
                params.setLimit(1);
                params.setFlag(2);
                params.setCount(5);
                params.setModeFromFlag(true);
                return params;
        }
        // Reached only by the cases that break out of the switch.
        params.setCount(5);
        params.setModeFromFlag(true);
        return params;
    }
}
