/*
 * Base for the search fragments. It inflates the root view once and reuses it when the view is
 * recreated, so initView runs only on the first inflation. It also shows and hides the inherited
 * loading view.
 */
package com.velrodor.upadv.search.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.upadv.base.fragment.UPBaseFragment;

public abstract  class UPSearchBaseFragment extends UPBaseFragment{
    /**
     * On a later call the cached root is detached from its old parent first, because Android
     * refuses to add a view that already has a parent.
     */
    public View onCreateView(LayoutInflater inflater, @LayoutRes int layoutRes, @Nullable ViewGroup container) {
        if (mRootView == null) {
            mRootView = inflater.inflate(layoutRes, container, false);
            initView(mRootView);
        } else {
            if (mRootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    protected void showLoading() {
        // mLoadingView is inherited and may be null; both loading methods then do nothing.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public abstract void initView(View root);
}
