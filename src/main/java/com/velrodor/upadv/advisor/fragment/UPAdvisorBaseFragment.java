/*
 * Gives advisor tab fragments a reusable root view and a lazy first load. reqData runs at most
 * once per instance, on whichever of onStart and setUserVisibleHint(true) first finds the fragment
 * both started and visible, and showLoading is called just before it. Subclasses supply initView
 * and reqData, and may set mRefreshLayout so a parent can push a top offset through
 * setTopViewHeight.
 */
package com.velrodor.upadv.advisor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.sdk.base.ui.pulltorefresh.UPSmartRefreshLayout;
import com.velrodor.upadv.base.fragment.UPBaseFragment;

public abstract class UPAdvisorBaseFragment extends UPBaseFragment {
    private boolean mIsStarted = false;
    /**
     * Starts true, so a fragment that is never given a visibility hint loads on its first onStart.
     */
    private boolean mIsVisibleToUser = true;
    private boolean mIsLoaded = false;
    protected int topViewHeight;
    protected UPSmartRefreshLayout mRefreshLayout;

    public View onCreateView(LayoutInflater inflater, int resourceId, ViewGroup container) {
        if (mRootView == null) {
            // initView runs only on this first inflation; later calls reuse the same view tree.
            mRootView = inflater.inflate(resourceId, container, false);
            initView(mRootView);
        } else {
            // A reused view may still be attached to its old container, and Android refuses to add
            // a view that already has a parent.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // load data once, the first time the fragment is both started and visible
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
        mIsStarted = false;
    }

    public abstract void initView(View rootView);

    public abstract void reqData();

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

    public void setTopViewHeight(int height) {
        if (mRefreshLayout != null) {
            this.mRefreshLayout.setTopViewHeight(height);
        }
    }
}
