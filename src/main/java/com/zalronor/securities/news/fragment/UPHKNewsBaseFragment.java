/*
 * Base for news pages that keeps one inflated root view per fragment instance and ties data
 * refresh to both the fragment lifecycle and the pager visibility hint. Subclasses inflate through
 * onCreateView(inflater, layout, container), which runs initView only once, and they supply
 * startRefreshData and stopRefreshData, which run only while the fragment is both started and
 * visible. Toasts go through one reused Toast object.
 */
package com.zalronor.securities.news.fragment;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tfisec.hksecurities.R;

public abstract class UPHKNewsBaseFragment extends Fragment {
    private boolean mIsStarted = false;
    /**
     * Defaults to true so a fragment that never gets a visibility hint, such as one outside a
     * pager, still refreshes on start.
     */
    private boolean mIsVisibleToUser = true;

    public View  mRootView;
    private Toast            mToast;

    public abstract void initView(View rootView);
    public abstract void startRefreshData();
    public abstract void stopRefreshData();

    public abstract void reload();

    public View onCreateView(LayoutInflater inflater, int layout, ViewGroup container){
        // Inflation and initView happen only once; on later view creations the cached view is
        // detached from its old parent, because Android refuses to add a view that still has a
        // parent.
        if (null == mRootView) {
            // mRootView is assigned before initView runs, so code inside initView such as
            // setTitleBarColor can already search it.
            mRootView            = inflater.inflate(layout, container, false);
            initView(mRootView);
        }else{
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (null != parent) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    public void showToast(String text) {
        Activity activity = getActivity();
        // Returns silently when the fragment is detached or its activity is closing, so late
        // callbacks can call this without checks of their own.
        if (activity == null || activity.isFinishing() || !isAdded()) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            // One Toast is kept and only its text replaced, so quick successive messages update
            // the toast on screen instead of queueing new ones.
            if (mToast == null) {
                mToast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
            }
            mToast.setText(text);
            mToast.show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void setTitleBarColor(@ColorRes int color) {
        // Needs mRootView to be inflated already; layouts without the action bar view are left
        // unchanged.
        View actionBarLayout = mRootView.findViewById(R.id.base_action_bar_layout);
        if (actionBarLayout != null) {
            actionBarLayout.setBackgroundResource(color);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Before onStart the hint is only recorded, and onStart reads it later.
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
        // Stops unconditionally, whatever the visibility hint.
        stopRefreshData();
    }
}
