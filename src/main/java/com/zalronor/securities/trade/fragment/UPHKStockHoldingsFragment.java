/*
 * Shows the user's stock holdings pushed by the HoldingStockManager singleton, kept to the current
 * market type. The fragment registers as a listener in onResume when logged in and again in
 * reloadData, and removes itself in onPause and onDestroy. Each push to onHoldingStockChange is
 * filtered into mHoldings and drawn through updateUi. A row-click listener may be given before or
 * after the adapter exists.
 */
package com.zalronor.securities.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKStockHoldingsListAdapter;
import com.zalronor.securities.trade.data.HoldingStockManager;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.velrodor.hk.trade.data.model.StockInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 持仓列表
 */
public class UPHKStockHoldingsFragment extends UPHKTradeBaseFragment
        implements HoldingStockManager.HoldingStockListener {

    private static final String TAG = "UPHKStockHoldingsFragment";

    private UPHKStockHoldingsListAdapter mAdapter;

    private UPHKEmptyView mEmptyView;

    private UPHKUserManager mUserManager;

    private List<StockInfo2> mHoldings = new ArrayList<>();

    private UPHKStockHoldingsListAdapter.OnHoldListItemClickListener mHoldListItemClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getFragmentLayoutId() {
        // The "fragment_type" argument picks the layout: 1 gives the rounded variant and any other
        // value the plain one, so arguments must be set before the view is built.
        return getArguments().getInt("fragment_type") == 1 ?
                R.layout.up_hk_fragment_stock_holdings_withround : R.layout.up_hk_fragment_stock_holdings;
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_stock_holding_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new UPHKStockHoldingsListAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        // Applies a click listener that setOnHoldListClickListener stored before the adapter
        // existed.
        if (null != mHoldListItemClickListener) {
            mAdapter.setOnHoldListClickListener(mHoldListItemClickListener);
        }

        mEmptyView = (UPHKEmptyView) view.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        // Created here and read in onResume and reloadData, so initView has to run before either.
        mUserManager = new UPHKUserManager(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user gets the empty-holdings text at once and no subscription, so no pushes
        // arrive.
        if (mUserManager.isLoggedIn()) {
            HoldingStockManager.getInstance(getContext()).addListener(this);
        } else {
            updateUi(false, new ArrayList<StockInfo2>());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing on pause stops pushes while the fragment is not resumed, and onResume
        // subscribes again.
        HoldingStockManager.getInstance(getContext()).removeListener(this);
    }

    private void updateUi(boolean isLoading, List<StockInfo2> data) {
        if (!isAdded()) { // Fragment未添加时，直接返回
            return;
        }
        if (mAdapter != null) {
            mAdapter.setDateSource(data);
            if (mAdapter.getItemCount() == 0) {
                if (isLoading) {
                    mEmptyView.setText(getString(R.string.common_loading));
                } else {
                    mEmptyView.setText(getString(R.string.empty_stock_holding));
                }
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Once the adapter exists the listener goes straight to it; before that it is kept for
     * initView to apply.
     */
    public void setOnHoldListClickListener(UPHKStockHoldingsListAdapter.OnHoldListItemClickListener listClickListener) {
        if (null != mAdapter) {
            mAdapter.setOnHoldListClickListener(listClickListener);
        } else {
            mHoldListItemClickListener = listClickListener;
        }
    }

    /**
     * Always redraws from mHoldings, the list that onHoldingStockChange last filled.
     */
    private void updateUiWithState(boolean isLoading) {
        TradeLog.logDebug(TAG, "updateUiWithState - mMarginHoldings: " + mHoldings.size());
        updateUi(isLoading, mHoldings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HoldingStockManager.getInstance(getContext()).removeListener(this);
    }

    @Override
    public void onHoldingStockChange(List<StockInfo2> holdingRecords) {
        if (!isAdded()) { // Fragment未添加时，直接返回
            TradeLog.logDebug(TAG, "queryUserHolding - onResponse : not added!");
            return;
        }
        // An empty mCurrentMarketType keeps every record; otherwise only records passing
        // TradeUtils.matchesMarket are kept, so three pushed records with one match leave one row.
        List<StockInfo2> filters = new ArrayList<>();
        if (TextUtils.equals(mCurrentMarketType, "")) {
            filters.addAll(holdingRecords);
        } else {
            for (StockInfo2 record : holdingRecords) {
                if (TradeUtils.matchesMarket(record, mCurrentMarketType)) {
                    filters.add(record);
                }
            }
        }
        // mHoldings is reused and refilled instead of replaced, and it is the list handed to the
        // adapter.
        mHoldings.clear();
        mHoldings.addAll(filters);

        updateUiWithState(false);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Subscribes again only when logged in; unlike onResume, a logged-out reload leaves the
        // current rows as they are.
        if (mUserManager.isLoggedIn()) {
            HoldingStockManager.getInstance(getContext()).addListener(this);
        }
    }
}
