/*
 * Builds and drives the tab strip for one security's quote page: setupTabs picks titles and child
 * fragments from the quote's market, category and sub-category, hands the fragments to the tab
 * host, and inflates one indicator view per title. Tab changes come back through onTabChanged,
 * which saves the index in a slot keyed by tabType. It then updates the indicators, switches the
 * host, and pushes the current quote to the visible fragment. setupTabs must run before
 * setStockInfo, setActive or syncTab, because those read the host and the fragment array it fills.
 */
package com.zalronor.securities.market.stock.factor;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.market.ActiveRefreshable;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.stock.fragment.MarketHKWarrantFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockBrokerFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockConstituentFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMoneyFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockNewsFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockOrderQueueFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockShjSummaryFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockWebFragment;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.view.MarketFragmentTabHost;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.sdk.quote.StockQuote;

public final class StockFactorTabs implements MarketFragmentTabHost.OnTabChangedListener {
    /**
     * One remembered tab index for each tabType value from 0 to 5. Because the array is static, it
     * outlives this object and is shared by every instance, so any instance with the same tabType
     * restores the last chosen tab.
     */
    private static int[] tabIndexes = new int[6];

    private final Context context;
    private final Fragment fragment;
    private String[] tabTitles;
    private Fragment[] tabFragments;

    private MarketFragmentTabHost tabHost;
    private StockQuote stockInfo;
    /**
     * Picks this layout's slot in tabIndexes; it stays 0 until setupTabs assigns another value.
     */
    private int tabType = 0;

    public StockFactorTabs(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    /**
     * Pushes the quote only to the fragment on the current tab; other tabs get it when they are
     * next selected.
     */
    public void setStockInfo(StockQuote stockInfo) {
        this.stockInfo = stockInfo;
        dispatchData();
    }

    /**
     * Market groups are checked in order and the first match wins; a single news tab is the
     * fallback. Nothing happens on a null quote or when the fragment has no context.
     */
    public void setupTabs(View rootView, StockQuote stockInfo) {
        if (stockInfo == null || context == null) {
            return;
        }
        this.stockInfo = stockInfo;
        // Market code 8 gets a news tab (category 10) plus a summary page, saved under slot 4.
        if (stockInfo.market == 8) {
            tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_shj_tab_titles);
            tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(10), new MarketStockShjSummaryFragment()};
            tabType = 4;
        } else if (MarketFormatter.isAShareMarket(stockInfo.market)) {
            if (stockInfo.category == 5) {// 沪深指数
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_index_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(11)};
                tabType = 3;
            } else if (MarketFormatter.isBlockCategory(stockInfo.category)) {// 沪深板块
                if (stockInfo.category != 6) {
                    int blockCategory = stockInfo.category;
                }
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_block_tab_titles);
                tabFragments = new Fragment[]{new MarketStockConstituentFragment()};
                tabType = 2;
            } else if (MarketFormatter.isStockCategory(stockInfo.category) || stockInfo.category == 10 || stockInfo.category == 16) {
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(1024), MarketStockNewsFragment.newInstance(1026),
                        MarketStockWebFragment.newInstance(1), MarketStockNewsFragment.newInstance(1028)};
                tabType = 0;
            }
        } else if (MarketFormatter.isHkMarket(stockInfo.market)) {
            tabType = 5;
            if (stockInfo.category == 5) {// 港股指数
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_index_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(11)};
            } else if (stockInfo.subCategory == 1005 || stockInfo.subCategory == 1006) {
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_no_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(1025)};
            } else {
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hk_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(1025), MarketStockNewsFragment.newInstance(1027),
                        MarketStockWebFragment.newInstance(3), MarketStockNewsFragment.newInstance(1029)};
                tabType = 1;
            }
            // The four-tab Hong Kong stock layout keeps its own saved slot 1; the other Hong Kong
            // cases share saved slot 5 with the fallback.
        } else if (MarketFormatter.isFutureOrMetal(stockInfo.market)) {
            if (stockInfo.category == 5) {
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_hs_index_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(11)};
            } else {
                tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_us_tab_titles);
                tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(1036),
                        MarketStockWebFragment.newInstance(5)};
            }
            tabType = 5;
        }

        // 其余品种只显示一个资讯页
        if (tabTitles == null) {
            // Category checks come before the market checks, so a market 2 item with category 9
            // gets 43, not 54. Category 5 gives 67 on market 16, 68 on market 17, and 11
            // elsewhere; anything unmatched keeps 1024.
            int categoryId = 1024;
            if (stockInfo.category == 5) {
                categoryId = stockInfo.market == 16 ? 67 : stockInfo.market == 17 ? 68 : 11;
            } else if (stockInfo.category == 15) {
                categoryId = 14;
            } else if (stockInfo.category == 13 || stockInfo.category == 14) {
                categoryId = 44;
            } else if (stockInfo.category == 9) {
                categoryId = 43;
            } else if (stockInfo.category == 17) {
                categoryId = 70;
            } else if (stockInfo.market == 2) {
                categoryId = 54;
            } else if (MarketFormatter.isFutureOrMetal(stockInfo.market)) {
                categoryId = 1036;
            }
            tabTitles = context.getResources().getStringArray(R.array.market_stock_factor_tab_titles);
            tabFragments = new Fragment[]{MarketStockNewsFragment.newInstance(categoryId)};
            tabType = 5;
        }

        tabHost = (MarketFragmentTabHost) rootView.findViewById(R.id.up_base_ui_nested_scroll_id_tab);
        // The host reference is kept even when the fragment is detached, but fragments and
        // indicators are installed only once the child fragment manager can be used.
        if (!fragment.isAdded()) {
            return;
        }
        tabHost.setFragments(fragment.getChildFragmentManager(), R.id.up_base_ui_nested_scroll_id_content, tabFragments);
        tabHost.setOnTabChangedListener(this);

        populateTabs();
    }

    private void populateTabs() {
        View[] indicatorViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            indicatorViews[i] = LayoutInflater.from(context).inflate(R.layout.market_stock_trend_tab_item, null);
            ((TextView) indicatorViews[i].findViewById(R.id.tab_title)).setText(tabTitles[i]);
            // With exactly two tabs, the underline gets the same dimension as both its left and
            // right margin.
            if (tabTitles.length == 2) {
                int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.market_stock_tab_margin_for_2_item);
                View tabIndicator = indicatorViews[i].findViewById(R.id.tab_indicator);
                ((RelativeLayout.LayoutParams) tabIndicator.getLayoutParams()).leftMargin = leftMargin;
                ((RelativeLayout.LayoutParams) tabIndicator.getLayoutParams()).rightMargin = leftMargin;
            }
        }
        // Every layout built in setupTabs has at most four titles, so all of them take setTabs.
        // The width-based path fits six tabs across the screen width.
        if (indicatorViews.length > 6) {
            tabHost.setTabsWithWidth(indicatorViews, 6, ScreenUtils.getScreenWidth(context));
        } else {
            tabHost.setTabs(indicatorViews);
        }
        // Restores the index saved for this tabType; through selectTab, this also delivers the
        // quote to that tab.
        selectTab(tabIndexes[tabType]);
    }

    public void setActive(boolean active) {
        // Every tab fragment is cast to ActiveRefreshable, so each entry in tabFragments must
        // implement it. Unselected tabs are toggled as well.
        for (Fragment fragment : tabFragments) {
            ((ActiveRefreshable) fragment).setActiveState(active);
        }
    }

    /**
     * Re-applies the shared saved index when the host shows a different tab, for instance after
     * another instance with the same tabType changed the slot; when they match, nothing happens.
     */
    public void syncTab() {
        int currentSaveTab = tabIndexes[tabType];
        if (tabHost.getCurrentTab() != currentSaveTab) {
            onTabChanged(currentSaveTab);
        }
    }

    @Override
    public void onTabChanged(int index) {
        // The index is saved before the indicators and host are updated, so the slot already holds
        // the new choice when selectTab runs.
        tabIndexes[tabType] = index;
        selectTab(index);
    }

    /**
     * dispatchData reads the host's current tab, so it has to run after tabHost.selectTab.
     */
    private void selectTab(int index) {
        updateTabIndicators(index);
        tabHost.selectTab(index);
        dispatchData();
    }

    private void updateTabIndicators(int position) {
        int tabSize = tabHost.getTabCount();
        for (int j = 0; j < tabSize; j++) {
            View tabView = tabHost.getTabAt(j);
            if (j == position) {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(true);
                // A lone tab keeps its title selected but never shows the underline.
                tabView.findViewById(R.id.tab_indicator).setVisibility(tabSize > 1 ? View.VISIBLE : View.GONE);
            } else {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(false);
                tabView.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
            }
        }
    }

    private Fragment currentFragment() {
        // Maps the host's current position straight onto tabFragments, which relies on
        // setFragments having been given this same array.
        return tabFragments[tabHost.getCurrentTab()];
    }

    private void dispatchData() {
        Fragment fragment = currentFragment();
        // Only the listed fragment types receive the quote; any other fragment is left untouched.
        if (fragment instanceof MarketStockBrokerFragment) {
            ((MarketStockBrokerFragment) fragment).setData(stockInfo);
        } else if (fragment instanceof MarketStockNewsFragment) {
            ((MarketStockNewsFragment) fragment).setData(stockInfo);
        } else if (fragment instanceof MarketStockMoneyFragment) {
            ((MarketStockMoneyFragment) fragment).setData(stockInfo);
        } else if (fragment instanceof MarketStockShjSummaryFragment) {
            ((MarketStockShjSummaryFragment) fragment).setData(stockInfo);
        } else if (fragment instanceof MarketStockConstituentFragment) {
            ((MarketStockConstituentFragment) fragment).setData(stockInfo);
        } else if (fragment instanceof MarketStockOrderQueueFragment) {
            ((MarketStockOrderQueueFragment) fragment).setData(stockInfo);
        } else if (fragment instanceof MarketStockWebFragment) {
            ((MarketStockWebFragment) fragment).setData(stockInfo);
        } else if (fragment instanceof MarketHKWarrantFragment) {
            ((MarketHKWarrantFragment) fragment).setData(stockInfo);
        }
    }
}
