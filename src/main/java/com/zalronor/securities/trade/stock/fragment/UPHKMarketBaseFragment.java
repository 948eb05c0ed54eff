/*
 * Base for market-detail fragments that ties data refresh to two flags: whether the fragment is
 * started (between onStart and onStop) and whether it is the active page. Refresh runs only while
 * both are true, through startRefreshData and stopRefreshData, which subclasses supply; setData,
 * setActiveState, onStart and onStop each re-check the pair. The root view is inflated once and
 * reused when the view is recreated, and subclasses fill it through initView and initWithData. It
 * also links a pull-to-refresh view to this fragment and can hold one local broadcast receiver
 * that forwards to onLocalReceive.
 */
package com.zalronor.securities.trade.stock.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tfisec.hksecurities.R;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.StockQuote;

public abstract class UPHKMarketBaseFragment extends Fragment
	implements RefreshableFragment, UPPullToRefreshBase.OnRefreshListener {
	/**
	 * Quote shown by this fragment; initWithData runs only once it is non-null.
	 */
	public StockQuote mData;

	public UPPullToRefreshBase mPullToRefreshView;

	/**
	 * Kept across onCreateView calls, so a recreated view hierarchy reuses the same inflated tree
	 * and initView runs once per fragment instance.
	 */
	public View mRootView;
	/**
	 * Changed only through setActiveState; refresh requests run only when this and mIsStarted are
	 * both true.
	 */
	public boolean mIsActiveState = false;
	public boolean mIsStarted = false;

	private BroadcastReceiver mReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mRootView == null) {
			mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
			initView(mRootView);
		} else {
			// A reused root may still be attached to its old container; detaching it first avoids
			// the exception the framework throws when adding a view that already has a parent.
			if (mRootView.getParent() != null) {
				((ViewGroup) mRootView.getParent()).removeView(mRootView);
			}
		}
		// Rebinds the quote on every view creation, including when the root is reused.
		if (mData != null) {
			initWithData(mRootView, mData);
		}
		return mRootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		mIsStarted = true;
		if (mIsActiveState) {
			startRefreshData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		mIsStarted = false;
		// Stops without checking state, so a subclass's stopRefreshData must cope with being
		// called when nothing is running.
		stopRefreshData();
	}

	public void setData(StockQuote data) {
		// Only the first change from null to a non-null quote counts. Example: setData(a) while
		// started binds a and may start refreshing; a later setData(b) only stores b.
		boolean firstPrepare = mData == null && data != null;
		mData = data;
		if (firstPrepare && mIsStarted) {
			initWithData(mRootView, data);
			if (mIsActiveState) {
				startRefreshData();
			}
		}
	}

	public void setActiveState(boolean active) {
		// Repeated calls with the same value are ignored, so onActive fires only on an
		// inactive-to-active change.
		if (mIsActiveState == active) {
			return;
		}

		mIsActiveState = active;
		// When not started only the flag changes; onStart acts on it later.
		if (mIsStarted) {
			if (mIsActiveState) {
				startRefreshData();
			} else {
				stopRefreshData();
			}
		}
		if (active) {
			onActive();
		}
	}

	public void onActive() {
		// Do nothing
	}

	public abstract int getFragmentLayoutId();

	public void initWithData(View v, @NonNull StockQuote data) {
		// Do nothing
	}

	public abstract void initView(View v);

	public String getFragmentTitle(Context context) {
		return null;
	}


	public Bundle getDisplayArguments() {
		return null;
	}

	public void setDisplayArguments(Bundle data) {

	}

	@Override
	public void onPullDownToRefresh(UPPullToRefreshBase base) {
		// With no network the spinner is closed at once with a toast, because no request will ever
		// complete it.
		if (!NetworkUtil.isNetworkAvailable(getContext())) {
			Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
			base.onRefreshComplete();
			return;
		}
		startRefreshData();
	}

	@Override
	public void onPullUpToRefresh(UPPullToRefreshBase base) {

	}

	public void setPullToRefreshListener(UPPullToRefreshBase refreshView) {
		mPullToRefreshView = refreshView;
		if (mPullToRefreshView != null) {
			mPullToRefreshView.setOnRefreshListener(this);
		}
	}

	public void hidePullToRefreshView() {
		if (mPullToRefreshView != null) {
			mPullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * Holds at most one receiver: while one is registered, later calls return without adding their
	 * actions. Null or empty actions register nothing.
	 */
	public void registerLocalReceiver(Context context, String... actions) {
		if (actions == null || actions.length == 0) {
			return;
		}
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					onLocalReceive(context, intent);
				}
			};
			IntentFilter filter = new IntentFilter();
			for (String action : actions) {
				filter.addAction(action);
			}
			LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, filter);
		}
	}

	/**
	 * Clearing the field lets a later registerLocalReceiver register again.
	 */
	public void unregisterLocalReceiver(Context context) {
		if (mReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	public void onLocalReceive(Context context, Intent intent) {
		// 子类实现
	}

	public void sendLocalBroadcast(Context context, Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
