/*
 * Loads the user's order history for the selected date range through
 * mTradeManager.queryHistoryOrders and shows it in a list that refreshes when pulled down. The
 * first load starts once the view exists, and later loads start on a pull-down or a date-range
 * change. Each load runs through queryHistoryEntrust, whose callback closes the pull spinner and
 * the host's loading dialog, then fills the list or shows an error toast. updateUi is the one
 * place that sets the adapter data and decides between the loading text, the empty text and the
 * hidden empty view.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKStockEntrustListAdapter;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.velrodor.hk.trade.data.model.EntrustRecord;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.List;

/**
 * 港股历史委托
 *
 */
public class UPHKStockHistoryEntrustFragment extends UPHKQueryBaseFragment implements UPPullToRefreshBase.OnRefreshListener {

    public static final String TAG = "UPHKStockHistoryEntrustFragment";

    private UPPullToRefreshRecyclerView mPullView;

    private UPHKStockEntrustListAdapter mAdapter;
    private UPHKEmptyView mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is built because initView passes mFragmentType to the adapter; the
        // same 1002 is also given to setupView.
        mFragmentType = 1002;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_stock_entrust;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Issued after super.onViewCreated so the query starts once the views exist; its callback
        // touches mPullView, which initView must have assigned.
        loadData();
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadData();
    }

    /**
     * Left empty because initView puts the list in PULL_FROM_START mode, so only pull-down
     * refreshes.
     */
    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        // 不支持上拉加载
    }

    public void loadData() {
        // Start and end dates are turned into int keys with toDateKey, and the query type is
        // always '0' here.
        queryHistoryEntrust(getStartDate().toDateKey(), getEndDate().toDateKey(), '0');
    }

    @Override
    public void onQueryDateScopeChanged() {
        loadData();
        // Also shows the host's loading dialog; the query callback closes it with stopLoading.
        startLoading();
    }

    @Override
    public void initView(View view) {
        // Uses mRootView, not the view argument, with the same 1002 as mFragmentType.
        setupView(mRootView, 1002);
        mAdapter = new UPHKStockEntrustListAdapter(getContext(), mFragmentType);
        mEmptyView = (UPHKEmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);

        mPullView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.rv_stock_entrust_list);
        mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullView.setOnRefreshListener(this);
        RecyclerView recyclerView = mPullView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.getItemAnimator().setChangeDuration(200L);
        recyclerView.getItemAnimator().setMoveDuration(200L);

        // The date selector is shown because every query here is bounded by getStartDate and
        // getEndDate.
        showDateSelector(true);

        TextView dateTitle = (TextView) view.findViewById(R.id.text_entrust_title_time);
        dateTitle.setText(getString(R.string.current_entrust_stock_date));
    }

    /**
     * After handing data to the adapter, the empty view only shows when the adapter has no rows,
     * and isLoading picks between the loading text and the no-orders text.
     */
    private void updateUi(boolean isLoading, List<EntrustRecord> data) {
        if (!isAdded()) { // Fragment未添加时，直接返回
            return;
        }
        if (mAdapter != null) {
            mAdapter.setDateSource(data);
            if (mAdapter.getItemCount() == 0) {
                if (isLoading) {
                    mEmptyView.setText(getString(R.string.common_loading));
                } else {
                    mEmptyView.setText(getString(R.string.empty_stock_entrust));
                }
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    private void queryHistoryEntrust(int startDate, int endDate, char queryType) {
        // The loading placeholder only shows when the list is empty, so rows already on screen
        // stay visible during a refresh.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {// 若为空表，则显示加载中
            updateUi(true, null);
        }
        mTradeManager.queryHistoryOrders(mCurrentMarketType, startDate, endDate, queryType,
                new DataCallback<List<EntrustRecord>>() {

                    @Override
                    public void onResult(DataResult<List<EntrustRecord>> result) {
                        // The spinner and dialog are cleared before the isAdded check, so they
                        // stop even when the fragment was detached while the request ran.
                        mPullView.onRefreshComplete();
                        stopLoading();
                        if (!isAdded()) { // Fragment未添加时，直接返回
                            return;
                        }
                        TradeLog.logDebug(TAG, "onHistoryEntrustQueryComplete - retCode = " + result.getCode());
                        // When isEmptyResult() is true the returned data replaces the list.
                        // Otherwise the current rows are kept, an empty list switches from loading
                        // to empty text, and a toast adds ErrorMessageUtil's message to the error
                        // prefix.
                        if (result.isEmptyResult()) {
                            updateUi(false, result.getData());
                        } else {
                            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                                updateUi(false, null);
                            }
                            showToast(getString(R.string.msg_query_entrust_error)
                                    + ErrorMessageUtil.getErrorMessage(getContext(),
                                    result.getCode(), result.getMessage()));
                        }
                    }
                });
    }

}
