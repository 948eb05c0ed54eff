/*
 * Base for market fragments that caches its inflated root view and runs data refresh only while
 * two conditions hold: the fragment is started and it is marked active. Subclasses supply the
 * layout and view setup, and they receive initWithData once a quote is present, whether the quote
 * arrives before or after the view. Refresh is started from onStart, setActiveState or a first
 * setData when both flags hold, and it is stopped by onStop or by deactivation. The class also
 * routes pull-to-refresh to startRefreshData and offers one local broadcast receiver that forwards
 * to onLocalReceive.
 */
package com.zalronor.securities.market;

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

import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.StockQuote;
import com.tfisec.hksecurities.R;

public abstract class MarketBaseFragment extends Fragment implements ActiveRefreshable, UPPullToRefreshBase.OnRefreshListener {

    /**
     * Kept across view recreation; onCreateView reuses it instead of inflating again, so initView
     * runs once per fragment instance.
     */
    public View mRootView;
    public StockQuote mData;
    private BroadcastReceiver mReceiver;
    public UPPullToRefreshBase mPullToRefreshView;
    /**
     * Set by the hosting container through setActiveState; together with mIsStarted it decides
     * whether refresh runs.
     */
    public boolean mIsActiveState = false;
    public boolean mIsStarted = false;

    public abstract int getFragmentLayoutId();

    public abstract void initView(View root);

    /**
     * Hook that receives a non-null quote; by default it does nothing.
     */
    public void initWithData(View root, @NonNull StockQuote data) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else {
            // The cached root view must be detached from its old parent before it is reused
            if (mRootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                parent.removeView(mRootView);
            }
        }
        // Runs on every view creation, including reuse, so initWithData can be called more than
        // once for the same quote.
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
        // Refresh stops whenever the fragment stops, whatever the active flag; onStart restarts it
        // only if the fragment is still active.
        stopRefreshData();
    }

    public void setData(StockQuote data) {
        // Only the first non-null quote triggers setup. Replacing one quote with another, or
        // setting null, just stores the value. If the fragment is not started, setup is left to
        // the next onCreateView.
        boolean isOldDataNull = (mData == null);
        mData = data;
        if (isOldDataNull && mData != null) {
            if (mIsStarted) {
                initWithData(mRootView, mData);
                if (mIsActiveState) {
                    startRefreshData();
                }
            }
        }

    }

    @Override
    public void setActiveState(boolean active) {
        // Repeated calls with the same value do nothing, so onActive runs only on a change to
        // active.
        if (mIsActiveState == active) {
            return;
        }
        mIsActiveState = active;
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
    }


    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Without a network, a toast is shown and the spinner is closed at once. With a network,
        // closing the spinner is left to the refresh, for example through hidePullToRefreshView.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            startRefreshData();
        } else {
            Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
    }

    public void setPullToRefreshListener(UPPullToRefreshBase pullToRefreshView) {
        mPullToRefreshView = pullToRefreshView;
        if (null != mPullToRefreshView) {
            mPullToRefreshView.setOnRefreshListener(this);
        }
    }

    public void hidePullToRefreshView() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.onRefreshComplete();
        }
    }

    public Bundle getDisplayArguments() {
        return null;
    }

    public void setDisplayArguments(Bundle args) {
    }

    /**
     * Only the first call registers a receiver, and later calls are ignored even with different
     * actions until unregisterLocalReceiver runs. An empty or null action list registers nothing.
     */
    public void registerLocalReceiver(Context context, String... actions) {
        if (actions == null || actions.length == 0) return;
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    MarketBaseFragment.this.onLocalReceive(context, intent);
                }
            };
            IntentFilter receiverFilter = new IntentFilter();
            for (String action : actions) {
                receiverFilter.addAction(action);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, receiverFilter);
        }
    }

    /**
     * Nulling the field allows a later registerLocalReceiver call to register again.
     */
    public void unregisterLocalReceiver(Context context) {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public void onLocalReceive(Context context, Intent intent) {
    }

    public void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void goActivity(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    /**
     * Title passed to pager adapters; null by default.
     */
    public String getFragmentTitle(Context context) {
        return null;

    }
}
