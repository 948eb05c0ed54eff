/*
 * Switches which of a fixed array of fragments is shown in a container, driven by a row of tab
 * views. setTabs lays the tabs out as equal shares of the width. setTabsWithWidth puts fixed-width
 * tabs in a horizontal scroll view, with a shadow on the right edge that hides once the last tab
 * is in view. A tab click only reports its index to the listener, and the fragment actually
 * changes when selectTab is called, which needs setFragments to have run first. selectTab hides or
 * detaches the old fragment and attaches, shows or adds the new one in one transaction, then
 * scrolls the tab row.
 */
package com.zalronor.securities.market.view;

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
import com.tfisec.hksecurities.R;

import java.util.HashSet;

/**
 * 行情：用于显示Fragment的Tab控件
 */
public class MarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private int containerId;

    /**
     * Indexed in tab order, and currentTab indexes into it.
     */
    private Fragment[] fragments;
    private int currentTab;

    private HorizontalScrollView scrollView;
    private View shadowView;
    private LinearLayout tabContainer;
    /**
     * Set only by setTabsWithWidth, and used by scrollToTab to choose which end to scroll toward.
     */
    private int visibleTabCount;
    /**
     * Tags this view has already added, kept so the same tag is not added twice.
     */
    private HashSet<String> addedTags = new HashSet<>();

    private OnTabChangedListener tabChangedListener;

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabChangedListener(OnTabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    public void setFragments(FragmentManager fragmentManager, int containerId, Fragment[] fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void setTabs(View[] views) {
        removeAllViews();
        // A null scroll view makes scrollToTab return at once, so these equal-width tabs never
        // scroll.
        scrollView = null;
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addTabViews(views, 0);
    }

    public void setTabsWithWidth(View[] views, int numColumns, int columnWidth) {
        removeAllViews();

        visibleTabCount = numColumns;

        // Add horizontal scrollView
        scrollView = new HorizontalScrollView(getContext()) {

            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);

                // Hides the shadow once the scroll offset shows the last tab's right edge. For
                // example, if the last tab ends at 800 and the view is 480 wide, the shadow goes
                // away from offset 320 onward.
                if (l >= getTabAt(getTabCount() - 1).getRight() - getWidth()) {
                    shadowView.setVisibility(View.GONE);
                } else {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }

        };
        scrollView.setHorizontalScrollBarEnabled(false);
        addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Add shadow view
        shadowView = new View(getContext());
        // Added after the scroll view, so it is drawn on top of it at the right edge.
        RelativeLayout.LayoutParams shadowLp = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.market_tab_shadow_width), LayoutParams.MATCH_PARENT);
        shadowLp.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(shadowView, shadowLp);

        // Add tabContainer
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The third argument is split evenly: 720 across 4 columns gives 180 px per tab. A
        // numColumns of 0 throws ArithmeticException from the integer division.
        addTabViews(views, columnWidth / numColumns);
    }

    private void addTabViews(View[] views, int columnWidth) {
        for (int i = 0; i < views.length; i++) {
            // The tag holds the tab index, which onClick reads back.
            views[i].setTag(i);
            views[i].setOnClickListener(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(columnWidth, LayoutParams.MATCH_PARENT);
            // setTabs passes 0 as the width, and width 0 with weight 1 splits the row equally
            // among the tabs.
            if (columnWidth == 0) {
                lp.weight = 1;
            }
            tabContainer.addView(views[i], lp);
        }

        // Only the index resets, and no fragment transaction runs here.
        currentTab = 0;
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    public View getTabAt(int index) {
        return tabContainer.getChildAt(index);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void selectTab(int index) {
        // An index past the end falls back to the last fragment. For example, index 7 with 5
        // fragments selects 4.
        int newTab = index < fragments.length ? index : (fragments.length - 1);
        Fragment oldFragment = fragments[currentTab];
        Fragment newFragment = fragments[newTab];

        // detach/attach or hide/show fragments
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Web fragments are hidden, which keeps their view alive. All others are detached, which
        // tears down their view but keeps the instance.
        if (oldFragment != newFragment && oldFragment.isAdded()) {
            if (oldFragment instanceof UPHKWebFragment) {
                transaction.hide(oldFragment);
            } else {
                transaction.detach(oldFragment);
            }
        }
        // A detached fragment is reattached, a hidden one is shown, and only one never added goes
        // through replaceFragment. One that is already added and visible needs no change.
        if (newFragment.isDetached()) {
            transaction.attach(newFragment);
        } else if (newFragment.isHidden()) {
            transaction.show(newFragment);
        } else if (!newFragment.isAdded()) {
            replaceFragment(transaction, newFragment, fragmentTag(newTab));
        }

        // If the commit throws, the method returns before currentTab or the scroll position
        // change.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // 忽略
            return;
        }

        // Scrolls before currentTab is updated, so scrollToTab can skip the case where the tab did
        // not change.
        scrollToTab(currentTab, newTab);
        currentTab = newTab;
    }

    private void scrollToTab(final int oldIndex, int newIndex) {
        if (null == scrollView) {
            return;
        }

        if (oldIndex == newIndex) {
            return;
        }

        // With 5 visible tabs, 5 / 2 is 2: tabs 2 and above scroll to the end and tabs 0 and 1 to
        // the start. The scroll is posted to the view's message queue rather than run in place.
        if (newIndex >= visibleTabCount / 2) {
            post(new Runnable() {

                @Override
                public void run() {
                    scrollView.smoothScrollTo(getTabAt(getTabCount() - 1).getLeft(), 0);
                }
            });
        } else {
            post(new Runnable() {

                @Override
                public void run() {
                    scrollView.smoothScrollTo(getTabAt(0).getLeft(), 0);
                }
            });
        }
    }

    private String fragmentTag(int index) {
        // Combines the container id and tab index, so equal indexes in different containers get
        // different tags.
        return "android:tab:" + containerId + ":" + index;
    }

    private void replaceFragment(FragmentTransaction transaction, Fragment fragment, String tag) {
        // A fragment already registered under this tag is removed in the same transaction, and its
        // tag is cleared so the new instance can be added.
        Fragment lastFtag = fragmentManager.findFragmentByTag(tag);
        if (lastFtag != null) {

            transaction.remove(lastFtag);
            addedTags.remove(tag);
        }

        // Skips the add when this view has already recorded the tag.
        if (!addedTags.contains(tag)) {
            transaction.add(containerId, fragment, tag);
            addedTags.add(tag);
        }

    }

    @Override
    public void onClick(View v) {
        // Relies on the Integer tag set in addTabViews. A view tagged any other way would throw
        // ClassCastException.
        int index = (Integer) v.getTag();
        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(index);
        }
    }

    public interface OnTabChangedListener {

        /**
         * Tab切换时回调
         */
        public void onTabChanged(int index);
    }
}
