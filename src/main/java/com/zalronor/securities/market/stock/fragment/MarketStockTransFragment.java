/*
 * Shows a stock's recent transactions, up to 30 per request, through a QuoteClient on tag 0. The
 * flow matches the tick screen. startRefreshData fetches the data, and the callback switches
 * between the loading, error, empty and list views before giving the trades to TransactionAdapter.
 * An error shows only when nothing has been displayed yet, and tapping it retries. A separate
 * explain control opens a help page in the app's browser router.
 */
package com.zalronor.securities.market.stock.fragment;

import android.view.View;
import android.widget.ListView;

import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.TransactionAdapter;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.TransactionItem;

import java.util.List;

public class MarketStockTransFragment extends MarketBaseFragment implements View.OnClickListener {

    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private ListView mListView;
    private TransactionAdapter mAdapter;
    /**
     * Created in initView; stopRefreshData cancels tag 0 on it and assumes it already exists.
     */
    private QuoteClient mMonitor;

    @Override
    public void setData(StockQuote quote) {
        // The quote reaches the adapter only once, while the adapter still has none.
        super.setData(quote);
        if (mAdapter != null && !mAdapter.hasQuote()) {
            mAdapter.setQuote(quote);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_trans_fragment;
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new QuoteClient(getContext(), 2000);
        mListView = (ListView) rootView.findViewById(R.id.up_market_trans_list);
        mEmptyView = rootView.findViewById(R.id.up_market_empty_view);
        mErrorView = rootView.findViewById(R.id.up_market_error_view);
        mLoadingView = rootView.findViewById(R.id.up_market_loading_view);
        rootView.findViewById(R.id.up_market_trans_explain).setOnClickListener(this);
        mErrorView.setOnClickListener(this);

        mAdapter = new TransactionAdapter(getContext());
        mListView.setAdapter(mAdapter);
        MarketStockFragment.disallowPullToRefreshView(this, mListView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_market_trans_explain) {
            // The explanation is an external page opened through UrlRouter rather than drawn in
            // this fragment.
            UrlRouter.openLink(getContext(), "https://cdn.stockinfo.example/L2_server/v5/list_sd.html?nav=zbcj");
        } else if (id == R.id.up_market_error_view) {
            // Hides the error view and shows loading before retrying, so the user sees progress
            // until the callback hides it again.
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor != null && mData != null) {
            QueryParams params = new QueryParams(mData.market, mData.code);
            // Limits each request to 30 transactions; the whole response list replaces the
            // adapter's contents.
            params.setCount(30);
            mMonitor.requestStockTransData(0, params, new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse response) {
                    mLoadingView.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        mErrorView.setVisibility(View.GONE);
                        List<TransactionItem> transList = response.getTransList();
                        updateView(transList);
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
        // Keeps a list or empty state already on screen when a later request fails.
        if (mListView.getVisibility() == View.VISIBLE || mEmptyView.getVisibility() == View.VISIBLE) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void updateView(List<TransactionItem> tickList) {
        if (tickList == null || tickList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // Read before refilling, so only the first non-empty result scrolls to the newest row.
            boolean needScrollBottom = mAdapter.isEmpty();
            mAdapter.setQuoteAndTrades(mData, tickList);
            if (needScrollBottom) {
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        }
    }
}
