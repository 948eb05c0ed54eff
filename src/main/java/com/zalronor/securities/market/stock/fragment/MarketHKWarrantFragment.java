/*
 * Loads and lists the warrants related to a quote for one warrant type, chosen in newInstance and
 * kept across recreation through the saved state. Each non-null quote passed to setData issues one
 * request through QuoteFacade. The callback hides the loading view and shows either the list or
 * the empty view. A tapped row opens the stock list at its position. The refresh methods issue no
 * requests.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalronor.securities.base.view.UPHKEmptyView;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketHKWarrantListAdapter;
import com.zalronor.securities.market.util.MarketFormatUtils;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;

/**
 * 窝轮列表
 */
public class MarketHKWarrantFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private UPHKEmptyView mEmptyView;
    private View mLoadingView;
    private MarketHKWarrantListAdapter mAdapter;
    /**
     * Warrant type set by newInstance, passed into each request through setCode and saved under
     * "news_type".
     */
    private int mType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("news_type");
        }
    }

    public static MarketHKWarrantFragment newInstance(int type) {
        MarketHKWarrantFragment fragment = new MarketHKWarrantFragment();
        // Set directly instead of through fragment arguments, so only onSaveInstanceState and
        // onCreate carry it across recreation.
        fragment.mType = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_hkwarrant_fragment;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.list_view);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLoadingView = view.findViewById(R.id.loading_view);
        mAdapter = new MarketHKWarrantListAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type", mType);
    }

    @Override
    public void startRefreshData() {
		// Returns in both cases; the list loads only from setData.
		if(mData == null) return;
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void setData(StockQuote data) {
        // Every non-null quote starts a new request, and the list shows whichever result arrives
        // last.
        if (data != null) {
            getHKWarrantData(data);
        }
    }

    private void getHKWarrantData(StockQuote data) {
        if (data == null || !MarketFormatUtils.isHKMarket(data.market)) {
            return;
        }
        QueryParams params = new QueryParams(data.market, data.code);
        // The params are built from the quote's market and code, and setCode then receives mType.
        params.setCode(mType);
        QuoteFacade.requestHKWarrant(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse resp) {
                // The loading view is hidden on any result. On failure the empty view is shown
                // while the list keeps its previous visibility.
                mLoadingView.setVisibility(View.GONE);
                if (resp != null && resp.isSuccess()) {
                    if (resp.getWarrantList() != null && resp.getWarrantList().size() > 0) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mAdapter.setData(resp.getWarrantList());
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        // Opens the stock list with the full tapped list and position.
        MarketNavigator.openStockList(getContext(), data, position);
    }
}
