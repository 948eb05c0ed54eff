/*
 * Container fragment for one stock's market page. It gets the quote from saved state or the "data"
 * argument and hands it to a TrendTabController, which hosts the child chart tabs. Its own
 * startRefreshData and stopRefreshData do nothing. Instead, refreshData requests the quote once,
 * pushes a successful result to the controller, closes the pull-to-refresh spinner and asks the
 * controller to refresh its current tab. Active state and display arguments are passed on to the
 * controller's fragments.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.stock.index.TrendTabController;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

public class UPHKMarketFragment extends UPHKMarketBaseFragment {
	private TrendTabController mTrendHost;

	private Bundle mDisplayArguments;

	public StockQuote getData() {
		return mData;
	}

	/**
	 * Only stores the quote; unlike the base version it neither binds views nor starts refreshing.
	 */
	@Override
	public void setData(StockQuote data) {
		this.mData = data;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state takes precedence over arguments, so a recreated fragment keeps the last
		// quote written by onSaveInstanceState.
		if (savedInstanceState != null) {
			mData = savedInstanceState.getParcelable("data");
		} else {
			if (getArguments() != null) {
				mData = getArguments().getParcelable("data");
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("data", mData);
	}

	@Override
	public int getFragmentLayoutId() {
		return R.layout.up_hk_fragment_market;
	}

	@Override
	public void initView(View v) {
		// initTrendHost runs first so refreshData can reach the controller; with no quote,
		// refreshData returns without a request.
		initTrendHost(v, mData);
		refreshData();
	}

	@Override
	public Bundle getDisplayArguments() {
		return mTrendHost.currentFragment().getDisplayArguments();
	}

	@Override
	public void setDisplayArguments(Bundle data) {
		// Kept so the value can be applied when initTrendHost creates the controller later.
		mDisplayArguments = data;
		if (mTrendHost != null) {
			mTrendHost.currentFragment().setDisplayArguments(data);
		}
	}

	private void initTrendHost(View v, StockQuote stock) {
		mTrendHost = new TrendTabController(this);
		mTrendHost.init(v, stock);

		// Gives the new child tabs any active state and arguments set before the view existed.
		mTrendHost.setFragmentsActive(mIsActiveState);
		mTrendHost.currentFragment().setDisplayArguments(mDisplayArguments);
	}

	@Override
	public void startRefreshData() {
		// Do nothing
	}

	@Override
	public void stopRefreshData() {
		// Do nothing
	}

	public void refreshData() {
		if (mData == null) {
			return;
		}
		// On success the callback updates mData and the controller; the pull-to-refresh view is
		// closed either way.
		QuoteFacade.requestStockHq(getContext(), new QueryParams(mData.market, mData.code), new QuoteCallback() {
			@Override
			public void onResult(QuoteResponse response) {
				if (response.isSuccess()) {
					updateData(response.getStock(), true);
				}
				hidePullToRefreshView();
			}
		});
		if (mTrendHost != null) {
			mTrendHost.refreshCurrentData();
		}
	}

	@Override
	public void onPullDownToRefresh(UPPullToRefreshBase base) {
		super.onPullDownToRefresh(base);
	}

	@Override
	public void setActiveState(boolean active) {
		// The base class starts or stops refresh; the controller then passes the flag on to the
		// tab fragments.
		super.setActiveState(active);
		if (mTrendHost != null) {
			mTrendHost.setFragmentsActive(active);
		}
	}

	@Override
	public void onActive() {
		if (mTrendHost != null) {
			mTrendHost.refreshTab();
		}
	}

	/**
	 * Replaces the quote and pushes it to the controller; reached only from refreshData's
	 * callback.
	 */
	private void updateData(StockQuote data, boolean force) {
		mData = data;
		mTrendHost.setData(data);
	}
}
