/*
 * Screen for the IPO application history: it supplies only its layout, and its view setup,
 * date-scope and pull-to-refresh callbacks are all empty.
 */
package com.zalronor.securities.trade.fragment;

import android.view.View;

import com.tfisec.hksecurities.R;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

/**
 * 申购记录页<br/>
 *
 */
public class UPHKApplyIPOHistoryFragment extends UPHKQueryBaseFragment implements UPPullToRefreshBase.OnRefreshListener {

    @Override
    public void onQueryDateScopeChanged() {

    }

    @Override
    public int getFragmentLayoutId() {
        // The only member here that returns something the base fragment can use.
        return R.layout.up_hk_activity_ipo_stock_history;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }
}
