/*
 * Shows a stock's buy-side and sell-side broker queues in two side-by-side lists. startRefreshData
 * sends a broker-queue request for the quote in mData through a QuoteClient that is created on
 * first use and then reused. The callback switches between the loading, empty and list views, then
 * hands each side to its own adapter. stopRefreshData cancels that request by the same tag, so
 * start and stop pair through MONITOR_BROKER_TAG. initView must run before any result arrives,
 * because the callback uses the views and adapters it sets up.
 */
package com.zalronor.securities.market.stock.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBrokerAdapter;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.BrokerQueue;

/**
 * 港股经纪队列Fragment
 */
public class MarketStockBrokerFragment extends MarketBaseFragment {
    /**
     * Shared by the request and the cancel call; both must use the same value for stopRefreshData
     * to stop broker updates.
     */
    private static final int MONITOR_BROKER_TAG = 10001;

    private View mLoadingView;
    private View mEmptyView;
    private LinearLayout mBrokerLayout;
    /**
     * Stays null until the first getBrokerData call, which is why stopRefreshData checks it before
     * cancelling.
     */
    private QuoteClient mMarketMonitorAgent;
    private MarketBrokerAdapter mBuyBrokerAdapter;
    private MarketBrokerAdapter mSellBrokerAdapter;

    public static MarketStockBrokerFragment newInstance() {
        return new MarketStockBrokerFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_l2_broker_fragment;
    }

    @Override
    public void initView(View view) {
        mBrokerLayout = (LinearLayout) view.findViewById(R.id.broker_layout);
        mEmptyView = view.findViewById(R.id.empty_view);
        mLoadingView = view.findViewById(R.id.loading_view);

        mBuyBrokerAdapter = new MarketBrokerAdapter();
        mSellBrokerAdapter = new MarketBrokerAdapter();
        RecyclerView buyRecyclerView = (RecyclerView) view.findViewById(R.id.broker_buy_recycle);
        buyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        buyRecyclerView.setAdapter(mBuyBrokerAdapter);

        RecyclerView sellRecyclerView = (RecyclerView) view.findViewById(R.id.broker_sell_recycle);
        sellRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sellRecyclerView.setAdapter(mSellBrokerAdapter);

        // Links the two lists so that scrolling either one moves the other; see syncScroll.
        syncScroll(buyRecyclerView, sellRecyclerView);
    }

    @Override
    public void startRefreshData() {
        // Without a quote there is nothing to query, so no request is sent and the loading view is
        // left as it is.
        if (mData == null) {
            return;
        }
        getBrokerData(mData);
    }

    @Override
    public void stopRefreshData() {
        if (mMarketMonitorAgent != null) {
            mMarketMonitorAgent.cancel(MONITOR_BROKER_TAG);
        }
    }

    private void getBrokerData(StockQuote stock) {
        // Reused across refreshes, so every request goes through the same client that
        // stopRefreshData cancels.
        if (mMarketMonitorAgent == null) {
            mMarketMonitorAgent = new QuoteClient(getContext(), 2000);
        }
        QueryParams stockQueryItem = new QueryParams(stock.market, stock.code);
        mMarketMonitorAgent.requestStockBrokerQueue(MONITOR_BROKER_TAG, stockQueryItem, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    BrokerQueue bm = response.getBrokerQueue();
                    // The lists are shown when either side has at least one entry. For example, a
                    // null buy side with three sell entries still shows the list area, and each
                    // adapter receives its side exactly as returned, even if that side is null or
                    // empty.
                    if ((bm.buySide != null && bm.buySide.size() > 0) || (bm.sellSide != null && bm.sellSide.size() > 0)) {
                        mBrokerLayout.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mBuyBrokerAdapter.setData(bm.buySide, true);
                        mSellBrokerAdapter.setData(bm.sellSide, false);
                    } else {
                        mBrokerLayout.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    showErrorView();
                }
            }
        });
    }

    private void showErrorView() {
        // A failed refresh keeps whatever is already on screen; the loading view is hidden only
        // when neither the lists nor the empty view has been shown yet.
        if (mEmptyView.getVisibility() == View.VISIBLE || mBrokerLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
    }

    private void syncScroll(final RecyclerView leftRecycler, final RecyclerView rightRecycler) {
        leftRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls applied while the list is idle are ignored. Those include the scrollBy
                // and scrollToPosition calls issued by the other list's listener, so one list
                // driving the other does not echo back into a loop.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // At the bottom edge the other list jumps to its last item instead of following by
                // dy, so lists of different lengths still end together. For example, dragging a
                // 10-row buy list to its end sends the sell list to position sellCount - 1.
                if (!recyclerView.canScrollVertically(1)) {
                    rightRecycler.scrollToPosition(mSellBrokerAdapter.getItemCount() - 1);
                } else if (!recyclerView.canScrollVertically(-1)) {
                    // At the top edge both lists snap to the first item.
                    rightRecycler.scrollToPosition(0);
                } else {
                    // Between the edges, the same pixel offset is applied to the other list.
                    rightRecycler.scrollBy(dx, dy);
                }

            }
        });

        // Mirrors the listener above, so the sell list drives the buy list in the same way.
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (!recyclerView.canScrollVertically(1)) {
                    leftRecycler.scrollToPosition(mBuyBrokerAdapter.getItemCount() - 1);
                } else if (!recyclerView.canScrollVertically(-1)) {
                    leftRecycler.scrollToPosition(0);
                } else {
                    leftRecycler.scrollBy(dx, dy);
                }
            }
        });
    }
}
