/*
 * Applies the same start/stop refresh gating as the plain news base, layered on the web fragment:
 * startRefreshData runs on start when visible and whenever the hint turns true while started, and
 * stopRefreshData runs on stop and whenever the hint turns false while started.
 */
package com.zalronor.securities.news.fragment;

import com.zalronor.securities.comm.webview.UPHKWebFragment;

public abstract class UPHKNewsBaseWebFragment extends UPHKWebFragment {
    private boolean mIsStarted      = false;
    /**
     * Starts true so the page refreshes on start even if no hint is ever given.
     */
    private boolean mIsVisibleToUser = true;

    public abstract void startRefreshData();
    public abstract void stopRefreshData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (mIsStarted) {
            if (mIsVisibleToUser) {
                startRefreshData();
            } else {
                stopRefreshData();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsVisibleToUser) {
            startRefreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }
}
