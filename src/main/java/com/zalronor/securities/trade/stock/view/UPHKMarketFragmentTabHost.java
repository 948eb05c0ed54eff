/*
 * A tab bar that switches fragments inside one container. setup supplies the fragment manager,
 * container id and fragment array, and setTabs builds a row of equal-width tab views. A click only
 * reports the tab index to the listener; the fragments change only when setCurrentTab is called,
 * which puts the hide or detach of the old fragment and the attach, show or add of the new one
 * into one transaction. addedTags records the tags this host has added, so a tag is not added
 * twice. setup must run before setCurrentTab, and setTabs before getTabCount or getTabView.
 */
package com.zalronor.securities.trade.stock.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalronor.securities.comm.webview.UPHKWebFragment;

import java.util.HashSet;

public class UPHKMarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {

    public interface OnTabSelectedListener {
        void onTabSelected (int tabIndex);
    }

    private FragmentManager fragmentManager;

    private int containerId;

    private int currentTab;

    private LinearLayout tabContainer;
    private HorizontalScrollView scrollView;

    private Fragment[] fragments;

    private OnTabSelectedListener listener;

    private int tabAreaWidth;

    private HashSet<String> addedTags = new HashSet<String>();

    public UPHKMarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabChangedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setup(FragmentManager fm, int containerId, Fragment[] fragments) {
        this.fragmentManager = fm;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * Clearing scrollView here makes scrollToTab a no-op for the rebuilt tab row.
     */
    public void setTabs(View[] tabItems) {
        removeAllViews();
        scrollView = null;

        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        addTabViews(tabItems, 0);
    }

    /**
     * A width of 0 with weight 1 splits the row equally; each view's tag is its index, which
     * onClick reads back. currentTab goes back to 0.
     */
    private void addTabViews(View[] tabItems, int width) {
        for (int i = 0; i < tabItems.length; i++) {
            tabItems[i].setTag(i);
            tabItems[i].setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
            if (width == 0) {
                params.weight = 1;
            }
            tabContainer.addView(tabItems[i], params);
        }
        currentTab = 0;
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public View getTabView(int index) {
        return tabContainer.getChildAt(index);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int index) {
        // An index past the end is clamped to the last fragment, so index 5 with 3 fragments
        // selects fragment 2.
        if (index >= fragments.length) {
            index = fragments.length - 1;
        }
        Fragment oldF = fragments[currentTab];
        Fragment newF = fragments[index];
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Web fragments are hidden, which keeps their views, while the others are detached.
        if (oldF != newF && oldF.isAdded()) {
            if (oldF instanceof UPHKWebFragment) {
                ft.hide(oldF);
            } else {
                ft.detach(oldF);
            }
        }
        // The new fragment is reattached if it was detached, shown if it was hidden, and added
        // under its tag only if it was never added.
        if (newF.isDetached()) {
            ft.attach(newF);
        } else if (newF.isHidden()) {
            ft.show(newF);
        } else if (!newF.isAdded()) {
            String tag = getFragmentTag(index);
            attachFragment(ft, newF, tag);
        }
        // If the commit throws, currentTab is left unchanged, so the host still reports the old
        // tab.
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            return;
        }
        scrollToTab(currentTab, index);
        currentTab = index;
    }

    private void scrollToTab(int oldIndex, int currentIndex) {
        // 如果没有ScrollView，不需要滚动
        if (scrollView == null) {
            return;
        }
        // 如果是同一个Tab，不需要滚动
        if (oldIndex == currentIndex) {
            return;
        }
        // 判断需要向左还是向右一直滚动到最左或者最右
        if (currentIndex >= tabAreaWidth / 2) {
            this.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(getTabView(getTabCount() - 1).getLeft(), 0);
                }
            });
        } else {
            this.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(getTabView(0).getLeft(), 0);
                }
            });
        }

    }

    private String getFragmentTag(int position) {
        // For example, container id 7 and position 2 give "android:tab:7:2".
        return "android:tab:" + containerId + ":" + position;
    }

    private void attachFragment(FragmentTransaction ft, Fragment f, String tag) {
        // A fragment the manager already holds under this tag is removed and its tag forgotten, so
        // the new instance replaces it; a tag this host already recorded but the manager does not
        // yet return is not added again.
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null) {
            ft.remove(currentFragment);
            addedTags.remove(tag);
        }
        if (!addedTags.contains(tag)) {
            ft.add(containerId, f, tag);
            addedTags.add(tag);
        }
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();
        if (listener != null) {
            listener.onTabSelected(tag);
        }
    }
}
