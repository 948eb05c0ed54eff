/*
 * Shows a stock's money flow under four tabs, each backed by its own SubFragment that requests
 * flow data of one type and draws totals, a pie chart and a bar chart. initView wires the tab
 * views, gives each sub-fragment its type as the "type" argument and selects tab 0. Tab clicks
 * then go through updateTabView, which swaps the visible child with a detach/attach transaction
 * and pushes the parent's mData into the shown child. mCurrentTab ties these steps together and
 * stays -1 until the first tab is shown. The parent loads no data itself and forwards active state
 * to all four children.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.view.MarketStockMoneyBarView;
import com.zalronor.securities.market.view.MarketStockMoneyPieView;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.model.MoneyFlow;

/**
 * 行情详情，资金流向Fragment
 */
public class MarketStockMoneyFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * Created once per parent instance and reused: showFragment detaches and reattaches these same
     * objects rather than creating new ones.
     */
    private MarketBaseFragment[] mTabFragments = {
            new SubFragment(),
            new SubFragment(),
            new SubFragment(),
            new SubFragment()
    };

    private TextView[] mTabView;

    /**
     * Parallel by index to mTabFragments and mTabView; the value at index i is what tab i's
     * sub-fragment sends as its request code.
     */
    private int[] mMoneyTypes = {
            1,
            2,
            3,
            4
    };
    /**
     * Index of the tab currently shown, or -1 before the first showFragment; showFragment reads it
     * to find the fragment to detach.
     */
    private int mCurrentTab = -1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_money_fragment;
    }

    @Override
    public void initView(View view) {
        // The order here fixes the tab index used everywhere else: day1 is 0 and day10 is 3,
        // matching onClick.
        mTabView = new TextView[] {
                (TextView) view.findViewById(R.id.tab_day1),
                (TextView) view.findViewById(R.id.tab_day3),
                (TextView) view.findViewById(R.id.tab_day5),
                (TextView) view.findViewById(R.id.tab_day10)
        };
        for (int i = 0; i < mTabView.length; i++) {
            mTabView[i].setOnClickListener(this);
            // Arguments must be set before showFragment adds the child, because
            // SubFragment.onCreate reads them.
            Bundle args = new Bundle();
            args.putInt("type", mMoneyTypes[i]);
            mTabFragments[i].setArguments(args);
        }
        // With mCurrentTab still -1 this passes the same-tab check and adds the first
        // sub-fragment.
        updateTabView(0);
    }

    @Override
    public void setActiveState(boolean state) {
        // Every child gets the state, not only the visible one.
        for (MarketBaseFragment fragment : mTabFragments) {
            fragment.setActiveState(state);
        }
    }

    @Override
    public void startRefreshData() {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_day1) {
            updateTabView(0);
        } else if (v.getId() == R.id.tab_day3) {
            updateTabView(1);
        } else if (v.getId() == R.id.tab_day5) {
            updateTabView(2);
        } else if (v.getId() == R.id.tab_day10) {
            updateTabView(3);
        }
    }

    private void updateTabView(int tab) {
        // A repeat click on the selected tab returns here, so no redundant fragment transaction is
        // built.
        if (mCurrentTab == tab) {
            return;
        }
        // Exactly one tab ends up selected.
        for (int i = 0; i < mTabView.length; i++) {
            if (i == tab) {
                mTabView[i].setSelected(true);
            } else {
                mTabView[i].setSelected(false);
            }
        }
        showFragment(tab);
    }

    /**
     * Swaps the visible child: the old one is detached, which keeps the instance, and the new one
     * is attached if it was detached before, or added to fragment_container the first time it is
     * shown.
     */
    private void showFragment(int tab) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment oldFragment;
        if (mCurrentTab < 0) {
            oldFragment = null;
        } else {
            oldFragment = mTabFragments[mCurrentTab];
        }
        Fragment newFragment = mTabFragments[tab];

        // Skipped on the first call, when there is no old fragment, and when old and new are the
        // same instance.
        if(oldFragment != null && oldFragment != newFragment && oldFragment.isAdded()) {
            ft.detach(oldFragment);
        }
        if(newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if(!newFragment.isAdded()) {
            ft.add(R.id.fragment_container, newFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the parent's state was
        // saved; the commit is scheduled, so mCurrentTab changes before the child is actually
        // attached.
        ft.commitAllowingStateLoss();
        mCurrentTab = tab;
        // Hands the parent's current data to the shown child on every switch, so a tab opened
        // later uses the latest mData.
        mTabFragments[tab].setData(mData);
    }

    /**
     * One money-flow panel. It loads when startRefreshData is called with mData set and then shows
     * either content or an empty view.
     */
    public static class SubFragment extends MarketBaseFragment {

        /**
         * Stays 1 when the fragment has no arguments.
         */
        private int mMoneyType = 1;
        private View mContentView;
        private View mEmptyView;
        private View mLoadingView;
        private TextView mMainInView;
        private TextView mMainOutView;
        private TextView mMainNetInView;
        private TextView mMainRatioView;
        private MarketStockMoneyPieView mPieView;
        private MarketStockMoneyBarView mBarView;

        @Override
        public int getFragmentLayoutId() {
            return R.layout.market_stock_money_sub_fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // Bundle.getInt yields 0 if arguments exist but lack the "type" key.
                mMoneyType = getArguments().getInt("type");
            }
        }

        @Override
        public void initView(View view) {
            mContentView = view.findViewById(R.id.content_view);
            mEmptyView = view.findViewById(R.id.empty_view);
            mLoadingView = view.findViewById(R.id.loading_view);

            mMainInView = (TextView) view.findViewById(R.id.main_in);
            mMainOutView = (TextView) view.findViewById(R.id.main_out);
            mMainNetInView = (TextView) view.findViewById(R.id.main_net_in);
            mMainRatioView = (TextView) view.findViewById(R.id.main_ratio);
            mPieView = (MarketStockMoneyPieView) view.findViewById(R.id.pie_view);
            mBarView = (MarketStockMoneyBarView) view.findViewById(R.id.bar_view);

            mBarView.initResource(false);
        }

        @Override
        public void startRefreshData() {
            // No request is sent without mData, which the parent supplies through setData in
            // showFragment.
            if (mData == null) {
                return;
            }
            QueryParams params = new QueryParams(mData.market, mData.code);
            // The money type goes into the query's code field, so each tab asks for its own flow
            // data.
            params.setCode(mMoneyType);
            QuoteFacade.requestStockMoneyFlow(getContext(), params, new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse quoteResponse) {
                    // The loading view is hidden on every result, whether it succeeded or not.
                    mLoadingView.setVisibility(View.GONE);
                    if (quoteResponse.isSuccessful()) {
                        updateView(quoteResponse.getMoneyFlow());
                    } else {
                        showErrorView();
                    }
                }
            });
        }

        @Override
        public void stopRefreshData() {

        }

        private void showErrorView() {
            if (mContentView.getVisibility() != View.VISIBLE && mEmptyView.getVisibility() != View.VISIBLE) {
                return;
            }
        }

        private void updateView(MoneyFlow data) {
            // The empty view is shown when there is no data or when all eight in/out amounts are
            // zero; isZero is given all of them at once.
            if (data == null || MarketUtils.isZero(new double[]{data.superIn, data.superOut, data.bigIn,
                    data.bigOut, data.midIn, data.midOut, data.smallIn, data.smallOut})) {
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            mContentView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);

            updateInOutView(data);
            mPieView.setData(data);

            // The bar chart is hidden when inflow equals outflow in each of the four size groups,
            // that is, when every group's net is zero.
            if (MarketUtils.isEqual(data.superIn, data.superOut)
                    && MarketUtils.isEqual(data.bigIn, data.bigOut)
                    && MarketUtils.isEqual(data.midIn, data.midOut)
                    && MarketUtils.isEqual(data.smallIn, data.smallOut)) {

                mBarView.setVisibility(View.GONE);
            } else {
                mBarView.setVisibility(View.VISIBLE);
                mBarView.setData(data);
            }
        }

        private void updateInOutView(MoneyFlow data) {
            // Main money is super plus big orders, and mid and small count only toward the total.
            // Example: superIn 200, bigIn 100, midIn 50, smallIn 50, superOut 80, bigOut 20,
            // midOut 60, smallOut 40 give in 300, out 100, netIn 200 and total 600.
            double in = data.superIn + data.bigIn;
            double inOther = data.midIn + data.smallIn;
            double out = data.superOut + data.bigOut;
            double outOther = data.midOut + data.smallOut;
            double netIn = in - out;
            mMainInView.setText(NumberFormatUtil.formatWithUnit(in));
            mMainOutView.setText(NumberFormatUtil.formatWithUnit(out));
            mMainNetInView.setText(NumberFormatUtil.formatWithUnit(netIn));

            double ratio;
            double total = in + inOther + out + outOther;
            // The ratio is main net inflow over half the total turnover; with the numbers above, 2
            // * 200 / 600 gives about 0.667 before percent formatting.
            ratio = 2.0 * netIn / total;
            mMainRatioView.setText(NumberFormatUtil.formatPercent(ratio));
            // The net inflow colour follows the sign of netIn through MarketFormatter.
            mMainNetInView.setTextColor(MarketFormatter.getChangeColorOfValue(getContext(), netIn));
        }
    }
}
