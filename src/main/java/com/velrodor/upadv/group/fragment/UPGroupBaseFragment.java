/*
 * Base for the group pages. It inflates the root view once, reuses it, and loads data lazily:
 * reqData runs after showLoading only the first time the fragment is both started and visible.
 * onStart and setUserVisibleHint each check the flags, so whichever comes last triggers the load,
 * and mIsLoaded limits it to one call per instance.
 */
package com.velrodor.upadv.group.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.sdk.base.ui.pulltorefresh.UPSmartRefreshLayout;
import com.velrodor.upadv.base.fragment.UPBaseFragment;

public abstract class UPGroupBaseFragment extends UPBaseFragment {
    private boolean mIsStarted = false;
    /**
     * Starts true, so a fragment that never gets a visibility hint loads on its first onStart.
     */
    private boolean mIsVisibleToUser = true;
    private boolean mIsLoaded = false;
    protected UPSmartRefreshLayout mRefreshLayout;

    public abstract void initView(View v);

    public abstract void reqData();

    public View onCreateView(LayoutInflater inflater, int layoutid, @Nullable ViewGroup container) {
        if (mRootView == null) {
            mRootView = inflater.inflate(layoutid, container, false);
            initView(mRootView);
        } else if (mRootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mIsVisibleToUser && mIsStarted && !mIsLoaded) {
            mIsLoaded = true;
            showLoading();
            reqData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsVisibleToUser && !mIsLoaded) {
            mIsLoaded = true;
            showLoading();
            reqData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // mIsLoaded is never reset, so restarting does not call reqData again.
        mIsStarted = false;
    }

    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
