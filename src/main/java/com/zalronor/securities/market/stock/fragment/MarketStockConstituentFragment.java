/*
 * Lists the constituent stocks linked to the quote in mData. The request is made once, in
 * initView, through QuoteFacade.requestBlock2Stock. The refresh hooks are empty, so the list is
 * not requested again afterwards. The callback hides the loading view and passes the returned list
 * to updateView, which shows either the rows or the empty view. Tapping a row opens a stock list
 * screen with the loaded items and the tapped position.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 成分股
 */
public class MarketStockConstituentFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener {
    private RecyclerView mListView;
    private View mEmptyView;
    private View mLoadingView;
    private MarketRiseFallListAdapter mAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_constituent_fragment;
    }

    @Override
    public void initView(View view) {
        mListView = (RecyclerView) view.findViewById(R.id.stock_list);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLoadingView = view.findViewById(R.id.loading_view);

        mAdapter = new MarketRiseFallListAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        // Row dividers take their colour from the market line colour resource, matching the other
        // market lists.
        UPDividerItemDecoration dividerItemDecoration = new UPDividerItemDecoration(getContext());
        dividerItemDecoration.setDividerColor(getResources().getColor(R.color.market_optional_line_color));
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(dividerItemDecoration);
        mListView.setAdapter(mAdapter);

        // The list is fully set up even without a quote, but no request is sent, so the loading
        // view stays visible.
        if (mData == null) {
            return;
        }
        QueryParams queryParams = new QueryParams(mData.market, mData.code);
        queryParams.setLimit(1);
        queryParams.setFlag(2);
        // Runs as soon as the view is built; there is no tag or cancel, so a later stopRefreshData
        // has nothing to stop.
        QuoteFacade.requestBlock2Stock(getContext(), queryParams, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    updateView(response.getStockList());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    private void showErrorView() {
        if (mListView.getVisibility() == View.VISIBLE || mEmptyView.getVisibility() == View.VISIBLE) {
            return;
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> items, int position) {
        // Passes the adapter's item list and the tapped index on unchanged.
        MarketNavigator.openStockList(getContext(), items, position);
    }

    private void updateView(List<StockQuote> stocks) {
        // A null list and an empty list are handled alike: the empty view replaces the list.
        if (stocks == null || stocks.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mListView.setAdapter(mAdapter);
            mAdapter.setData(stocks);
        }
    }
}
