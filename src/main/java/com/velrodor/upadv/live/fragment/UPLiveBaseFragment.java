/*
 * Base for the live fragments. It inflates the root view once and reuses it afterwards, and it
 * records start and visibility flags. It also ties the subclass auto-refresh hooks to onStart and
 * onStop. Subclasses supply initView and startRefreshData, and they must assign mLoadingView so
 * that showLoading and hideLoading have a view to toggle.
 */
package com.velrodor.upadv.live.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.upadv.base.fragment.UPBaseFragment;

/**
 * UP直播基础抽象fragment
 */
public abstract class UPLiveBaseFragment extends UPBaseFragment {

    /**
     * 是否已启动
     */
    private boolean mIsStarted = false;
    /**
     * 是否可见
     */
    protected boolean mIsVisibleToUser = true;

    public View onCreateView(LayoutInflater inflater, int resid, ViewGroup container) {

        // Only the first call inflates the layout and runs initView. Later calls return the cached
        // view while mRootView stays set, so initView runs once rather than on every view
        // creation.
        if (mRootView == null) {
            mRootView = inflater.inflate(resid, container, false);
            initView(mRootView);
        } else {
            // A reused view may still be attached to its old container. It is detached first
            // because Android will not add a view that already has a parent.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * 初始化控件,数据
     *
     * @param rootView
     */
    public abstract void initView(View rootView);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // The base auto-refresh hooks are empty. Subclasses override them to do work only between
        // onStart and onStop.
        startAutoRefreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopAutoRefreshData();
    }

    /**
     * 启动自动刷新
     */
    public void startAutoRefreshData() {
    }

    /**
     * 启动刷新
     */
    public abstract void startRefreshData();

    /**
     * 停止自动刷新
     */
    public void stopAutoRefreshData() {
    }

    /**
     * 展示加载中
     */
    public void showLoading() {
        // Both loading methods do nothing until a subclass assigns mLoadingView.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载中
     */
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

}
