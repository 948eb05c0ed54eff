/*
 * Lists the current trades for the fragment's market type, fetched through
 * mTradeManager.queryTrades. A load starts on resume, reloadData, a date-scope change and, when
 * pulling is on, a pull-down. With no trade manager or no login the list is just shown empty.
 * processDealResponse drops any answer whose market type no longer matches the current one, so a
 * late answer cannot overwrite a newer market's list.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKStockDealListAdapter;
import com.zalronor.securities.trade.util.ErrorMessageUtil;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.hk.trade.data.model.DealRecord;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UPHKStockTodayDealFragment extends UPHKQueryBaseFragment implements
        UPPullToRefreshBase.OnRefreshListener<RecyclerView> {

    public static final String TAG = "UPHKStockTodayDealFragment";

    private UPPullToRefreshRecyclerView mPullView;
    private RecyclerView mRecyclerView;

    private UPHKStockDealListAdapter mAdapter;

    private UPHKEmptyView mEmptyView;

    private UPHKUserManager mUserManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With 0 here, initView takes the branch that disables pulling and puts the empty view in
        // static mode.
        mFragmentType = 0;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_stock_deal;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        loadData();
    }

    @Override
    public void onQueryDateScopeChanged() {
        // queryTrades takes no dates and the date selector is hidden, so a scope change just runs
        // the same query again.
        loadData();
    }

    @Override
    public void initView(View view) {
        setupView(mRootView, 0);
        mUserManager = new UPHKUserManager(getContext());
        mPullView = (UPPullToRefreshRecyclerView) view.findViewById(R.id.rv_stock_deal_list);
        mEmptyView = (UPHKEmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        // Types 0 and 1 disable pulling; any other type turns on pull-down and routes it to
        // onPullDownToRefresh.
        if (mFragmentType == 0 ||
                mFragmentType == 1) {
            mPullView.setMode(UPPullToRefreshBase.Mode.DISABLED);
            mEmptyView.applyStaticMode();
        } else {
            mPullView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
            mPullView.setOnRefreshListener(this);
        }
        // The empty view is attached to the pull view here, and updateUi also sets its visibility
        // directly.
        mPullView.setEmptyView(mEmptyView);

        mRecyclerView = mPullView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UPHKStockDealListAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        showDateSelector(false);
    }

    private void updateUi(boolean isLoading, List<DealRecord> data) {
        if (!isAdded()) { // Fragment未添加时，直接返回
            return;
        }
        if (mAdapter != null) {
            mAdapter.setDateSource(data);
            if (mAdapter.getItemCount() == 0) {
                if (isLoading) {
                    mEmptyView.setText(getString(R.string.common_loading));
                } else {
                    String msg = getString(R.string.empty_stock_deal);
                    mEmptyView.setText(msg);
                }
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    private void loadData() {
        // Queries only with a trade manager and a logged-in user; otherwise the else branch shows
        // an empty list.
        if (mTradeManager != null && mUserManager.isLoggedIn()) {
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                updateUi(true, null);
            }
            // The market type is captured at request time so the answer can be checked against the
            // type current when it arrives.
            final String marketType = mCurrentMarketType;
            mTradeManager.queryTrades(marketType,
                    new DataCallback<List<DealRecord>>() {

                @Override
                public void onResult(DataResult<List<DealRecord>> result) {
                    // Closes the dialog before processDealResponse, whose isAdded check would
                    // otherwise skip it for a detached fragment.
                    stopLoading();
                    processDealResponse(result, marketType);
                }
            });
        } else {
            stopLoading();
            // Passes a new empty list, so the adapter ends with no rows and the no-trades text
            // shows.
            updateUi(false, new ArrayList<DealRecord>());
        }
    }

    private void processDealResponse(DataResult<List<DealRecord>> result, String marketType) {
        if(!isAdded()){
            return;
        }
        stopLoading();
        mPullView.onRefreshComplete();
        // A request made for market "A" whose answer arrives after the type became "B" is dropped
        // here, after the spinner is closed.
        if (!TextUtils.equals(mCurrentMarketType, marketType)) {
            return;
        }
        TradeLog.logDebug(TAG, "onTodayDealQueryComplete - retCode = " + result.getCode());
        // When isEmptyResult() is true the data replaces the list. Otherwise existing rows stay,
        // an empty list gets the no-trades text, and a toast shows the error.
        if (result.isEmptyResult()) {
            updateUi(false, result.getData());
        } else {
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                updateUi(false, null);
            }
            showToast(getString(R.string.msg_query_deal_error)
                    + ErrorMessageUtil.getErrorMessage(getContext(),
                    result.getCode(), result.getMessage()));
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
    }


}
