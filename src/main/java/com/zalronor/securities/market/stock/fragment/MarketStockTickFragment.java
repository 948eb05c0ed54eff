/*
 * Shows a stock's tick list, fetched through a QuoteClient on request tag 0. startRefreshData
 * sends the request, and the callback moves the screen between the loading, error, empty and list
 * views before handing the ticks to TickAdapter. For Hong Kong stocks without L2 permission, only
 * the last four ticks reach the adapter. A failed request shows the error view only when nothing
 * has been displayed yet; tapping it retries. After each fill, the list is sized to ten rows.
 */
package com.zalronor.securities.market.stock.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.TickAdapter;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.zalronor.securities.market.util.MarketFormatter;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.TickItem;

import java.util.List;

public class MarketStockTickFragment extends MarketBaseFragment implements View.OnClickListener {

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private ListView mListView;
    private TickAdapter mAdapter;
    /**
     * Requests are sent and cancelled under tag 0, so startRefreshData and stopRefreshData must
     * keep using the same tag.
     */
    private QuoteClient mMonitor;

    @Override
    public void setData(StockQuote quote) {
        // The adapter takes the quote only while it has none, so later quotes update mData but not
        // the adapter's quote.
        super.setData(quote);
        if (mAdapter != null && !mAdapter.hasQuote()) {
            mAdapter.setQuote(quote);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_tick_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Created in initView, so stopRefreshData assumes initView has already run.
        mMonitor = new QuoteClient(getContext(), 2000);
        mListView = (ListView) rootView.findViewById(R.id.up_market_tick_list);
        mEmptyView = rootView.findViewById(R.id.up_market_empty_view);
        mErrorView = rootView.findViewById(R.id.up_market_error_view);
        mLoadingView = rootView.findViewById(R.id.up_market_loading_view);
        mErrorView.setOnClickListener(this);

        mAdapter = new TickAdapter(getContext());

        mListView.setAdapter(mAdapter);
        MarketStockFragment.disallowPullToRefreshView(this, mListView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_market_error_view) {
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            QueryParams params = new QueryParams(mData.market, mData.code);
            // The callback hides the loading view whatever the result, so both the retry path and
            // the first load leave it hidden.
            mMonitor.requestStockTickData(0, params, new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse response) {
                    mLoadingView.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        List<TickItem> tickList = response.getTickList();
                        updateView(tickList);
                    } else {
                        showErrorView();
                    }
                }
            });
        }
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    private void showErrorView() {
        // A failed refresh after a list or empty state has been shown keeps that state on screen
        // instead of switching to the error view.
        if (mListView.getVisibility() == View.VISIBLE || mEmptyView.getVisibility() == View.VISIBLE) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void updateView(List<TickItem> tickList) {
        if (tickList == null || tickList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // This is read before the adapter is refilled, so only the first non-empty load jumps
            // to the last row; later refreshes keep the user's scroll position.
            boolean needScrollBottom = mAdapter.isEmpty();
            // Without L2 permission only the last four ticks are shown
            if (mData != null && tickList.size() >= 4 && MarketFormatter.isHkMarket(mData.market) && !L2StateManager.isPermitted(mData.market)) {
                List<TickItem> ticks = tickList.subList(tickList.size() - 4, tickList.size());
                mAdapter.setQuoteAndTicks(mData, ticks);
            } else {
                mAdapter.setQuoteAndTicks(mData, tickList);
            }
            if (needScrollBottom) {
                mListView.setSelection(mAdapter.getCount() - 1);
            }
            setListViewHeight(mListView);
        }
    }

    /**
     * Sizes the list to show ten rows.
     */
    public void setListViewHeight(ListView listview) {
        ListAdapter adapter = listview.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        View listItem = adapter.getView(0, null, listview);
        listItem.measure(0, 0);
        totalHeight += listItem.getMeasuredHeight();
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalHeight * 10 + (listview.getDividerHeight() * 10);
        listview.setLayoutParams(params);
    }

    /**
     * A pull-down reloads the ticks under the same tag 0 as the periodic request.
     */
    public void onPullDownToRefresh() {
        startRefreshData();
    }

    public void scrollToBottom() {
        // Posting defers the selection until the list has handled its pending layout, so the last
        // row is chosen against the adapter's current count.
        mListView.post(new Runnable() {
            public void run() {
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        });
    }
}
