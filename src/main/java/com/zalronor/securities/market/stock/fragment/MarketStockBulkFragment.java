/*
 * Shows large-order money flow for the stock in mData: a pie of super-size inflow against outflow,
 * and a bar chart of flow by order size. initView creates the QuoteClient and wires up the views.
 * startRefreshData requests the money flow with tag 0; the callback hides the loading view and
 * either renders the result through updateView or shows the error view. stopRefreshData cancels by
 * the same tag, and tapping the error view shows loading and repeats the request. The pie and bar
 * sections each fall back to their own empty view, and the whole content falls back to mEmptyView
 * when neither has data.
 */
package com.zalronor.securities.market.stock.fragment;

import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.stock.MarketStockFragment;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.view.MarketStockBulkPieView;
import com.zalronor.securities.market.view.MarketStockMoneyBarView;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.model.MoneyFlow;

/**
 * 大单追踪
 */
public class MarketStockBulkFragment extends MarketBaseFragment implements View.OnClickListener {
    private View mContentView;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;
    private QuoteClient mMonitor;
    private View mSuperContentView;
    private View mSuperEmptyView;
    private View mFlowContentView;
    private View mFlowEmptyView;
    private MarketStockBulkPieView mPieView;
    private MarketStockMoneyBarView mBarView;
    private TextView mBuyValueView;
    private TextView mSellValueView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_bulk_fragment;
    }

    @Override
    public void initView(View view) {
        // Created here rather than on first use; startRefreshData checks it for null, so a refresh
        // before initView does nothing.
        mMonitor = new QuoteClient(getContext(), 2000);
        mContentView = view.findViewById(R.id.content_view);
        mEmptyView = view.findViewById(R.id.empty_view);
        mErrorView = view.findViewById(R.id.error_view);
        mLoadingView = view.findViewById(R.id.loading_view);

        mSuperContentView = view.findViewById(R.id.super_content);
        mSuperEmptyView = view.findViewById(R.id.super_empty_view);

        mFlowContentView = view.findViewById(R.id.flow_content);
        mFlowEmptyView = view.findViewById(R.id.flow_empty_view);
        mPieView = (MarketStockBulkPieView) view.findViewById(R.id.pie_view);
        mBarView = (MarketStockMoneyBarView) view.findViewById(R.id.bar_view);
        mBuyValueView = (TextView) view.findViewById(R.id.buy_value);
        mSellValueView = (TextView) view.findViewById(R.id.sell_value);
        mErrorView.setOnClickListener(this);
        mBarView.initResource(true);

        MarketStockFragment.disallowPullToRefreshView(this, view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.error_view) {
            // Retry path: the error view is hidden and loading is shown before the request, so the
            // callback starts from the same state as a first load.
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            startRefreshData();
        }
    }

    @Override
    public void startRefreshData() {
        if (mMonitor == null || mData == null) {
            return;
        }
        // Tag 0 is the same value that stopRefreshData cancels.
        mMonitor.requestStockMoneyFlow(0, new QueryParams(mData.market, mData.code), new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    mErrorView.setVisibility(View.GONE);
                    updateView(response.getMoneyFlow());
                } else {
                    showErrorView();
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        mMonitor.cancel(0);
    }

    private void showErrorView() {
        // An error only replaces the loading state; once content or the empty message has been
        // shown, a failed refresh leaves it on screen.
        if (mContentView.getVisibility() == View.VISIBLE || mEmptyView.getVisibility() == View.VISIBLE) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void updateView(MoneyFlow moneyFlow) {
        // A successful response without a money-flow object is treated as having no data.
        if (moneyFlow == null) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        // The pie section has data when either super-size figure is non-zero; for example, superIn
        // 5000 with superOut 0 still draws it.
        boolean warrantData = moneyFlow.superIn != 0 || moneyFlow.superOut != 0;
        // The bar section needs at least one size band whose inflow and outflow differ as judged
        // by MarketUtils.isEqual. If every band's in and out match, for example 100 and 100 in all
        // four bands, this counts as no flow.
        boolean moneyFlowData = !MarketUtils.isEqual(moneyFlow.superIn, moneyFlow.superOut)
                || !MarketUtils.isEqual(moneyFlow.bigIn, moneyFlow.bigOut)
                || !MarketUtils.isEqual(moneyFlow.midIn, moneyFlow.midOut)
                || !MarketUtils.isEqual(moneyFlow.smallIn, moneyFlow.smallOut);

        // With neither section to draw, the whole content area gives way to the empty view.
        if (!warrantData && !moneyFlowData) {
            mContentView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        mContentView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);

        if (warrantData) {
            mSuperContentView.setVisibility(View.VISIBLE);
            mSuperEmptyView.setVisibility(View.GONE);
            // The same two super-size figures feed the pie as floats and, formatted as amounts,
            // the buy and sell labels.
            mPieView.setValues((float) moneyFlow.superIn, (float) moneyFlow.superOut);
            mBuyValueView.setText(NumberFormatUtil.formatAmount(moneyFlow.superIn));
            mSellValueView.setText(NumberFormatUtil.formatAmount(moneyFlow.superOut));

        } else {
            mSuperContentView.setVisibility(View.GONE);
            mSuperEmptyView.setVisibility(View.VISIBLE);
        }

        // This is decided separately from the pie, so one section can show data while the other
        // shows its own empty view.
        if (moneyFlowData) {
            mFlowContentView.setVisibility(View.VISIBLE);
            mFlowEmptyView.setVisibility(View.GONE);
            mBarView.setData(moneyFlow);
        } else {
            mFlowContentView.setVisibility(View.GONE);
            mFlowEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
