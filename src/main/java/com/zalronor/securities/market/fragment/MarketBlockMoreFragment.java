/*
 * Shows one block type's quotes in a pull-to-refresh recycler list, fetching up to fifty entries
 * through a one-off QuoteFacade request on each refresh. The block type comes from the "type"
 * argument. Tapping the change-ratio header flips the sort flag, swaps its icon and fetches again.
 * Tapping a row opens the stock list screen at that position.
 */
package com.zalronor.securities.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketBlockListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;

public class MarketBlockMoreFragment extends MarketBaseFragment implements View.OnClickListener, MarketBaseRecyclerAdapter.OnItemClickListener {
    private UPPullToRefreshRecyclerView mListView;
    private MarketBlockListAdapter mAdapter;
    /**
     * Sort flag sent with each request; only 2 and 1 are used, and getSortDrawable shows 2 with
     * the descending icon.
     */
    private int mSortType = 2;
    private TextView mChangeRatioView;
    /**
     * Kept when the fragment has no arguments; if arguments exist without a "type" key,
     * Bundle.getInt gives 0 instead.
     */
    private int mBlockType = 4;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_block_more_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBlockType = getArguments().getInt("type");
        }
    }

    @Override
    public void initView(View content) {
        mChangeRatioView = (TextView) content.findViewById(R.id.title_change_ratio);
        mChangeRatioView.setOnClickListener(this);
        mListView = (UPPullToRefreshRecyclerView) content.findViewById(R.id.block_list);
        mAdapter = new MarketBlockListAdapter(getContext());
        mAdapter.setOnItemClickListener(this);

        UPDividerItemDecoration itemDecoration = new UPDividerItemDecoration(getContext());
        itemDecoration.setDividerColor(getResources().getColor(R.color.market_optional_line_color));
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.getRefreshableView().addItemDecoration(itemDecoration);
        mListView.getRefreshableView().setAdapter(mAdapter);
        // The recycler's wrapper doubles as the pull-to-refresh source for the base class.
        setPullToRefreshListener(mListView);
    }

    @Override
    public void startRefreshData() {
        getData();
    }

    /**
     * Each fetch is a single facade call and no handle is kept here, so there is nothing to
     * cancel.
     */
    @Override
    public void stopRefreshData() {

    }

    private void getData() {
        QueryParams params = new QueryParams(0, null);
        params.setCode(mBlockType);
        params.setLimit(1);
        params.setFlag(mSortType);
        params.setCount(50);
        params.setModeFromFlag(true);
        QuoteFacade.requestType2Stock(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // Failure keeps the old rows but still hides the refresh indicator.
                if (response.isSuccess()) {
                    mAdapter.setData(response.getStockList());
                }
                hidePullToRefreshView();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_change_ratio) {
            // Example: 2 becomes 1 and 1 becomes 2. The header icon changes before the new
            // request, so it matches the order being fetched.
            mSortType = mSortType == 2 ? 1 : 2;
            mChangeRatioView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            getData();
        }
    }

    private Drawable getSortDrawable(int sortType) {
        Drawable drawable;
        if (sortType == 2) {//降序

            drawable = getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else {
            drawable = getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        }
        return drawable;
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        MarketNavigator.openStockList(getContext(), data, position);
    }
}
