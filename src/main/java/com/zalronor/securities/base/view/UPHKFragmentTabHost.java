/*
 * Shows in a container one fragment from an array set by setupFragments, chosen by an equal-width
 * row of tab views whose index i matches fragment i. setTabViews tags each view with its index for
 * onClick; with a listener set the tap is only reported, so the listener must call switchTab for
 * the tab to change, otherwise the host switches itself using the last FragmentManager it was
 * given or the activity's. Shown fragments stay added and are hidden, not removed, when another
 * tab is chosen.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of tab views, each showing one fragment in a container. A tap on a tab is passed to the
 * listener, which decides whether to switch; without a listener the host switches itself.
 */
public class UPHKFragmentTabHost extends LinearLayout implements View.OnClickListener {

    public interface OnTabChangedListener {
        void onTabChanged(int index);
    }

    private int containerId;
    private Fragment[] fragments = new Fragment[0];
    private View[] tabViews = new View[0];
    /**
     * -1 until the first switchTab that passes its checks.
     */
    private int currentTab = -1;
    /**
     * Kept from the last switchTab for taps without a listener.
     */
    private FragmentManager fragmentManager;
    private OnTabChangedListener listener;

    public UPHKFragmentTabHost(Context context) {
        this(context, null);
    }

    public UPHKFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupFragments(int containerId, Fragment[] fragments) {
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void setTabViews(View[] views) {
        removeAllViews();
        tabViews = views;
        for (int i = 0; i < views.length; i++) {
            views[i].setTag(Integer.valueOf(i));
            views[i].setOnClickListener(this);
            addView(views[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public View getTabView(int index) {
        return index >= 0 && index < tabViews.length ? tabViews[index] : null;
    }

    public int getTabCount() {
        return tabViews.length;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    /** Shows fragment index and hides the others; fragments are added on first show. */
    public void switchTab(FragmentManager fm, int index) {
        // A null manager or out-of-range index does nothing, so calling before setupFragments is
        // ignored.
        if (fm == null || index < 0 || index >= fragments.length) {
            return;
        }
        fragmentManager = fm;
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment f = fragments[i];
            if (i == index) {
                if (f.isAdded()) {
                    ft.show(f);
                } else {
                    // E.g. container id 5, tab 2 gives tag up_hk_tab_5_2.
                    ft.add(containerId, f, tag(i));
                }
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        // Goes through even after the activity saved its state, at the risk of the change being
        // lost on restore.
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    /** Puts fragment in place of tab index's fragment, showing it when that tab is current. */
    public void replaceTab(FragmentManager fm, int index, Fragment fragment) {
        if (fm == null || index < 0 || index >= fragments.length) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The old fragment is removed only if added; the new one is added now only for the current
        // tab, otherwise on its first switchTab.
        if (fragments[index].isAdded()) {
            ft.remove(fragments[index]);
        }
        fragments[index] = fragment;
        if (index == currentTab) {
            ft.add(containerId, fragment, tag(index));
        }
        ft.commitAllowingStateLoss();
    }

    private String tag(int i) {
        return "up_hk_tab_" + containerId + "_" + i;
    }

    @Override
    public void onClick(View v) {
        // Tags were set as Integer by setTabViews.
        int index = (Integer) v.getTag();
        if (listener != null) {
            listener.onTabChanged(index);
        } else {
            FragmentManager fm = fragmentManager;
            if (fm == null && getContext() instanceof FragmentActivity) {
                fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
            }
            switchTab(fm, index);
        }
    }
}
