/*
 * Drives the stock trend chart area: a MarketFragmentTabHost holding minute-chart and K-line
 * fragments, an extra indicator view and a StockIndexPanel. In portrait the last tab groups the
 * K-line periods behind a popup of five sub-options. In landscape those periods are separate tabs
 * from index 7 on. The static sCurrentTab and sSubOption carry the chosen tab and sub-option to
 * the next controller built, for example after a rotation. The constructor and init must run
 * before anything that reads tabHost or fragments. After that, selectTab and showTab set the
 * shared state, and setData and refreshFragmentData push the quote to whichever fragment is
 * showing.
 */
package com.zalronor.securities.market.stock.factor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.stock.MarketStockActivity;
import com.zalronor.securities.market.stock.fragment.MarketStockKLineFragment;
import com.zalronor.securities.market.stock.fragment.MarketStockMinuteFragment;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketUtils;
import com.zalronor.securities.market.view.MarketFragmentTabHost;
import com.zalronor.securities.market.view.MarketStockTrendExtraView;
import com.zalronor.securities.market.view.MarketStockTrendView;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.base.util.ScreenUtils;
import com.velrodor.sdk.quote.StockQuote;

import java.util.List;

public final class StockTrendTabController implements View.OnClickListener, StockIndexPanel.IndexHost,
        MarketFragmentTabHost.OnTabChangedListener, MarketStockTrendView.Callback {

    /**
     * 当前的Tab的位置
     */
    private static int sCurrentTab = 0;
    /**
     * 分时Tab的子选项
     */
    private static int sSubOption = -1;
    /**
     * 股票数据
     */
    private StockQuote stockData;

    /**
     * Tab的标题
     */
    private String[] tabTitles;
    /**
     * 分时Tab的子选项的标题
     */
    private String[] minuteOptions;
    /**
     * 各Tab对应的Fragment
     */
    private MarketBaseFragment[] fragments;
    /**
     * 外部主Fragment
     */
    private final Fragment fragment;
    private final Context context;

    /**
     * 主Fragment里面整体布局内部的一个额外指标View
     */
    private MarketStockTrendExtraView extraView;
    /**
     * K线行情辅助工具
     */
    private final StockIndexPanel trendHelper;
    /**
     * Fragment切换
     */
    private MarketFragmentTabHost tabHost;
    /**
     * 分时Tab子选项的Popup View
     */
    private DropDownPopupWindow popupWindow;
    /**
     * 横竖屏标识
     */
    private final boolean landscape;
    /**
     * 当前分时Tab子选项的位置
     */
    private int minuteOptionIndex;
    /**
     * 索引最大值
     */
    private int lastTabIndex;

    /**
     * Gives the panel the fragment of the visible tab, so it only works after init has created
     * tabHost.
     */
    @Override
    public Fragment getFragment() {
        return getCurrentFragment();
    }

    /**
     * The fragment must be attached, since its context is used at once for the panel and
     * resources. The sub-option is copied from the static field so a new controller keeps the last
     * choice.
     */
    public StockTrendTabController(Fragment f) {
        this.minuteOptionIndex = sSubOption;
        this.fragment = f;
        this.context = f.getContext();
        trendHelper = new StockIndexPanel(context, this);
        // Orientation is fixed for this controller's lifetime; a rotation needs a new controller.
        landscape = MarketUtils.isLandscape(context.getResources());
    }

    /**
     * Special-board quotes get precision 3 written onto the passed quote object itself. Only the
     * current fragment receives the data here; other fragments get it when shown, through showTab.
     */
    public void setData(StockQuote data) {
        if (data != null && MarketFormatter.isSpecialBoard(data.market, data.category)) {
            data.precision = 3;
        }
        this.stockData = data;
        trendHelper.setQuote(data);
        refreshFragmentData();
    }

    /**
     * The fragment array must line up one-to-one with the title array, because tab indexes from
     * the host are used directly to index fragments. Landscape tabs 7 to 11 build K-line types 4
     * to 8, the same types setKLineType picks for portrait options 0 to 4.
     */
    public void init(View v, StockQuote data) {
        this.stockData = data;
        minuteOptions = context.getResources().getStringArray(R.array.market_stock_minute_option);
        MarketStockMinuteFragment.setLandscape(landscape);
        if (landscape) {
            tabTitles = context.getResources().getStringArray(R.array.market_stock_trend_land_tab_titles);
            // The chart container takes the screen height left after the handicap, the tab bar and
            // the bottom margin.
            v.findViewById(R.id.stock_trend_fragment).getLayoutParams().height = ScreenUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.market_stock_handicap_height_land) - context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_tab_height) - context.getResources().getDimensionPixelSize(R.dimen.market_stock_trend_margin_bottom_land);
            fragments = new MarketBaseFragment[]{
                    MarketStockMinuteFragment.newInstance(1, this),
                    MarketStockMinuteFragment.newInstance(5, this),
                    MarketStockKLineFragment.newInstance(1, this),
                    MarketStockKLineFragment.newInstance(2, this),
                    MarketStockKLineFragment.newInstance(3, this),
                    MarketStockKLineFragment.newInstance(9, this),
                    MarketStockKLineFragment.newInstance(10, this),
                    MarketStockKLineFragment.newInstance(4, this),
                    MarketStockKLineFragment.newInstance(5, this),
                    MarketStockKLineFragment.newInstance(6, this),
                    MarketStockKLineFragment.newInstance(7, this),
                    MarketStockKLineFragment.newInstance(8, this),
            };
        } else {
            tabTitles = context.getResources().getStringArray(R.array.market_stock_trend_tab_titles);
            fragments = new MarketBaseFragment[]{
                MarketStockMinuteFragment.newInstance(1, this),
                MarketStockMinuteFragment.newInstance(5, this),
                MarketStockKLineFragment.newInstance(1, this),
                MarketStockKLineFragment.newInstance(2, this),
                MarketStockKLineFragment.newInstance(3, this),
                MarketStockKLineFragment.newInstance(9, this),
                MarketStockKLineFragment.newInstance(10, this),
                MarketStockKLineFragment.newInstance(4, this),
            };
        }
        // In portrait this last index is also the sub-option tab.
        lastTabIndex = tabTitles.length - 1;
        tabHost = (MarketFragmentTabHost) v.findViewById(R.id.stock_trend_tab);
        tabHost.setFragments(fragment.getChildFragmentManager(), R.id.stock_trend_fragment, fragments);
        tabHost.setOnTabChangedListener(this);
        extraView = (MarketStockTrendExtraView) v.findViewById(R.id.stock_trend_extra_view);
        extraView.setOnClickListener(this);
        // initTabViews runs last because showTab activates a fragment and switches the panel, so
        // both the host and the bound panel must be ready.
        trendHelper.bindView(v, data);
        initTabViews();
    }

    /**
     * Inflates one tab view per title. In portrait the more arrow shows on the option tab. The
     * saved tab is then restored.
     */
    private void initTabViews() {
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            tabViews[i] = LayoutInflater.from(context).inflate(R.layout.market_stock_trend_tab_item, null);
            ((TextView) tabViews[i].findViewById(R.id.tab_title)).setText(tabTitles[i]);
            if (hasOptionMenu(i) && !landscape) { // 竖屏的分时Tab子选项菜单
                tabViews[i].findViewById(R.id.tab_more).setVisibility(View.VISIBLE);
            }
        }
        tabHost.setTabs(tabViews);
        // A portrait choice of tab 7 with sub-option 2 opens landscape tab 9, the tab built for
        // the same K-line period.
        if (landscape && sCurrentTab == 7 && sSubOption > 0) {
            sCurrentTab += sSubOption;
            showTab(sCurrentTab > 0 ? sCurrentTab : 0);
        } else {
            showTab(sCurrentTab);
        }
    }

    /**
     * Index changes need no action from this controller.
     */
    @Override
    public void onIndexChanged(boolean f, int position) {
    }

    /**
     * Only the visible fragment reloads; hidden tabs are left alone.
     */
    public void refresh() {
        MarketBaseFragment f = getCurrentFragment();
        if (f != null) {
            f.startRefreshData();
        }
    }

    /**
     * Every fragment gets the flag, including tabs not on screen.
     */
    public void setFragmentsActive(boolean active) {
        for (MarketBaseFragment f : fragments) {
            f.setActiveState(active);
        }
    }

    /**
     * Called to bring the host back in line with the static selection. For the option tab, nothing
     * happens when both tab and sub-option already match; for other tabs a match only reactivates
     * the fragment. Any mismatch goes through selectTab.
     */
    public void refreshCurrentTab() {
        boolean activation = tabHost.getCurrentTab() == sCurrentTab;
        if (hasOptionMenu(sCurrentTab)) {
            boolean option = minuteOptionIndex == sSubOption;
            if (activation && option) { // do nothing
                return;
            }
        } else {
            if (activation) {
                activateCurrentFragment();
                return;
            }
        }
        selectTab(sCurrentTab);
    }

    /**
     * Assumes the host's current tab is set. The K-line type is applied before the panel switches.
     * Tabs 0 and 1 use the minute panel; tab 2 and up use the K-line panel.
     */
    private void activateCurrentFragment() {
        MarketBaseFragment f = getCurrentFragment();
        f.onActive();
        if (f instanceof MarketStockKLineFragment) {
            setKLineType((MarketStockKLineFragment) f);
        }
        trendHelper.switchPanel(isKLineGroup());
        trendHelper.resetTabSelection();
    }

    /**
     * Options 0 to 4 map to types 4 to 8, and any other value, including -1, falls back to 4. In
     * landscape, tab 9 gives minuteOptionIndex 2 and so type 6.
     */
    private void setKLineType(MarketStockKLineFragment klineFragment) {
        // 仅带子选项的Tab按子选项设置K线类型
        if (!hasOptionMenu(tabHost.getCurrentTab())) {
            return;
        }
        if (minuteOptionIndex == 0) {
            klineFragment.setType(4);
        } else if (minuteOptionIndex == 1) {
            klineFragment.setType(5);
        } else if (minuteOptionIndex == 2) {
            klineFragment.setType(6);
        } else if (minuteOptionIndex == 3) {
            klineFragment.setType(7);
        } else if (minuteOptionIndex == 4) {
            klineFragment.setType(8);
        } else {
            klineFragment.setType(4);
        }
    }

    /**
     * Before init extraView is null and the call is ignored; GONE frees the space when hidden.
     */
    @Override
    public void onCrossStateChanged(boolean show) {
        if (extraView == null) {
            return;
        }
        if (show) {
            extraView.setVisibility(View.VISIBLE);
        } else {
            extraView.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to landscape only when the host activity is a MarketStockActivity; a detached
     * fragment has no activity and does nothing.
     */
    @Override
    public void onMainClick() {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof MarketStockActivity) {
            ((MarketStockActivity) activity).enterLandMode();
        }
    }

    /**
     * The panel moves to its next secondary indicator.
     */
    @Override
    public void onViceClick() {
        trendHelper.advanceViceIndex();
    }

    /**
     * Ignored until init has found the extra view.
     */
    @Override
    public void onExtraItemsChanged(List<MarketStockTrendExtraView.ItemInfo> itemList) {
        if (extraView != null) {
            extraView.setItemList(itemList);
        }
    }

    /**
     * Only the popup's backdrop reacts; extraView also uses this listener, but its id does not
     * match, so its clicks do nothing here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shader_view) {
            dismissPopup();
        }
    }

    /**
     * Indexes fragments with the host's tab, so init must have run.
     */
    public MarketBaseFragment getCurrentFragment() {
        return fragments[tabHost.getCurrentTab()];
    }

    /**
     * The index panel is usable only on tab 2, while isKLineGroup covers every tab from 2 up.
     */
    @Override
    public boolean isIndexAvailable() {
        return tabHost.getCurrentTab() == 2; // K线类型
    }

    private boolean isKLineGroup() {
        return tabHost.getCurrentTab() >= 2; // K线类型
    }

    /**
     * In portrait, tapping the option tab only opens the popup; the switch waits until an option
     * is picked in popupClickListener.
     */
    @Override
    public void onTabChanged(int position) {
        if (hasOptionMenu(position) && !landscape) {
            // show popup
            showOptionPopup(getCurrentTabView());
        } else {
            selectTab(position);
        }
        if (isKLineGroup() && landscape) {
            trendHelper.updateMaTabs();
        }
    }

    /**
     * The choice is stored in the static field for later controllers. Portrait clamps it to the
     * last tab. In landscape, tab 7 resets the sub-option to 0 and a later tab stores its offset,
     * so tab 10 gives 3.
     */
    private void selectTab(int position) {
        sCurrentTab = position;
        if (!landscape) {
            if (sCurrentTab >= lastTabIndex) {
                sCurrentTab = lastTabIndex;
            }
        }
        if (landscape && sCurrentTab == 7) {
            sSubOption = 0;
            if (sCurrentTab == 7) {
                if (sSubOption > 0) {
                    sCurrentTab += sSubOption;
                }
            }
        }
        // 横屏下第7个之后的Tab对应子选项
        if (landscape) {
            if (sCurrentTab > 7) {
                sSubOption = position - 7;
            }
        }
        showTab(sCurrentTab);
    }

    /**
     * Order matters: indicators first, because updateOptionTitle sets minuteOptionIndex, which
     * setKLineType reads. The host switches before activation, because getCurrentFragment reads
     * the host's tab. Data comes last.
     */
    private void showTab(int position) {
        updateTabIndicators(position);
        tabHost.selectTab(position);
        activateCurrentFragment();
        refreshFragmentData();
    }

    /**
     * Only the tab at position is selected and shows its indicator; all others are cleared.
     */
    private void updateTabIndicators(int position) {
        for (int i = 0; i < tabHost.getTabCount(); i++) {
            View tabView = tabHost.getTabAt(i);
            if (i == position) {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(true);
                tabView.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
            } else {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(false);
                tabView.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
            }
        }
        // Non-option tabs pass -1, which puts the portrait option tab back to its plain title.
        updateOptionTitle(hasOptionMenu(position) ? sSubOption : -1);
    }

    /**
     * Pushes stockData, null included, to the visible fragment; any other type is skipped.
     */
    private void refreshFragmentData() {
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setData(stockData);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment)fragment).setData(stockData);
        }
    }

    /**
     * Landscape treats every tab from 7 on as an option tab; portrait treats only the last.
     */
    private boolean hasOptionMenu(int tabIndex) {
        if (landscape) {
            return tabIndex >= 7;
        } else {
            return tabIndex == lastTabIndex;
        }
    }

    /**
     * The portrait option tab is always the last one, whichever tab is showing.
     */
    private View getCurrentTabView() {
        return tabHost.getTabAt(landscape ? sCurrentTab : lastTabIndex);
    }

    /**
     * Landscape keeps the tab's own title and derives the index from the tab, so tab 7 uses option
     * and tab 8 gives 1. Portrait shows the option's name, such as minuteOptions[2] for 2, or the
     * default title for -1.
     */
    private void updateOptionTitle(int option) {
        TextView titleView = (TextView) getCurrentTabView().findViewById(R.id.tab_title);
        if (landscape) {
            if (sCurrentTab == 7) {
                minuteOptionIndex = option;
            } else {
                minuteOptionIndex = sCurrentTab - 7;
            }
            titleView.setText(tabTitles[sCurrentTab]);
        } else {
            minuteOptionIndex = option;
            titleView.setText(option < 0 ? tabTitles[lastTabIndex] : minuteOptions[option]);
        }
    }

    /**
     * The reference is cleared only when a showing popup was dismissed.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Needs at least five entries in minuteOptions; the entry matching minuteOptionIndex is
     * highlighted.
     */
    private void showOptionPopup(View anchor) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.market_stock_minute_popup_view, null);
        contentView.findViewById(R.id.shader_view).setOnClickListener(this);
        TextView[] titleViews = new TextView[]{
                (TextView) contentView.findViewById(R.id.title_1),
                (TextView) contentView.findViewById(R.id.title_2),
                (TextView) contentView.findViewById(R.id.title_3),
                (TextView) contentView.findViewById(R.id.title_4),
                (TextView) contentView.findViewById(R.id.title_5),
        };
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTag(i);
            titleViews[i].setText(minuteOptions[i]);
            titleViews[i].setOnClickListener(popupClickListener);
            if (i == minuteOptionIndex) {
                titleViews[i].setSelected(true);
                titleViews[i].setBackgroundColor(0xFF263F61);
            } else {
                titleViews[i].setBackgroundColor(Color.TRANSPARENT);
            }
        }
        int[] location = new int[2];
        getCurrentTabView().getLocationOnScreen(location);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.findViewById(R.id.content_view).getLayoutParams();
        // Centres the content on the tab, shifted left by two thirds of its width. For a tab at x
        // 600, width 120, and content width 300: 600 + 60 - 200 = 460.
        params.leftMargin = location[0] + getCurrentTabView().getWidth() / 2 - params.width * 2 / 3;
        // The window fills the screen, so taps outside the content hit the shader view and close
        // it.
        popupWindow = new DropDownPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Stores the picked index, then updates the title, which also sets minuteOptionIndex. If the
     * host is already on the option tab, the fragment just reloads with the new K-line type;
     * otherwise selectTab moves to the last tab.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sSubOption = (int) v.getTag();
            dismissPopup();
            updateOptionTitle(sSubOption);
            if (hasOptionMenu(tabHost.getCurrentTab())) { // 保持在此Tab
                activateCurrentFragment();
                refreshFragmentData();
            } else { // 还原Tab位置
                selectTab(lastTabIndex);
            }
        }
    };

    public void releaseResources() {
        if (trendHelper != null) {
            trendHelper.showPopup();
        }
    }

    /**
     * Only minute fragments handle pull-down; K-line tabs ignore it.
     */
    public void onPullDownRefresh() {
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).onPullDownToRefresh();
        }
    }
}
