/*
 * Drives the stock trend chart's tab bar. It creates eight child chart fragments whose array order
 * matches tab order: two minute charts, then six K-line charts. It keeps the tab views, the host's
 * current tab and the last tab's title in step, and feeds the current quote to whichever fragment
 * is showing. The last tab opens a popup of five options instead of switching at once; choosing
 * one retitles that tab and retypes its K-line fragment. selectedTab and lastClickedOption are
 * static, so every controller instance shares them and a new one restores the last selection. init
 * must run before the other public methods, because it creates fragments, tabHost and
 * moreTabIndex.
 */
package com.zalronor.securities.trade.stock.index;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketBaseFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketKLineFragment;
import com.zalronor.securities.trade.stock.fragment.UPHKMarketMinuteFragment;
import com.zalronor.securities.trade.stock.view.UPHKMarketFragmentTabHost;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendExtraView;
import com.zalronor.securities.trade.stock.view.UPHKMarketTrendView;
import com.velrodor.base.ui.widget.DropDownPopupWindow;
import com.velrodor.sdk.quote.StockQuote;

import java.util.List;

/**
 * 走势图Tab的控制类
 * <p>
 * 负责各Tab的选择，以及“更多”Tab的选项弹窗。
 */
public final class TrendTabController implements View.OnClickListener, IndexSelector.IndexHost,
        UPHKMarketFragmentTabHost.OnTabSelectedListener, UPHKMarketTrendView.OnTrendActionListener {

    /* 当前显示的Tab索引 */
    private static int selectedTab;
    /* 上次点击的“更多”索引 */
    private static int lastClickedOption = -1;

    private final Context context;
    private final Fragment parentFragment;

    /**
     * Starts from the shared last choice. A value of -1 means the last tab shows its default title
     * and setKLineType falls back to type 4.
     */
    private int minuteOption = lastClickedOption; // 当前“更多”Tab显示的选项索引

    /**
     * Set in init to tabTitles.length - 1, so the popup tab is always the last tab.
     */
    private int moreTabIndex; // “更多”Tab在Tab列表中的索引

    private StockQuote marketData; // 当前股票行情
    private String[] tabTitles; // Tab文字
    private String[] minuteOptions; // “更多”中的选项文字
    private UPHKMarketBaseFragment[] fragments; // 缓存的各个子Fragment

    private final IndexSelector presenter;
    private UPHKMarketFragmentTabHost tabHost;

    private DropDownPopupWindow popupWindow;

    // 弹窗中选项的点击处理，Tag是选项的索引
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        // The tag is the option position 0 to 4, set in showMinutePopup.
        @Override
        public void onClick(View v) {
            // 取消弹窗
            lastClickedOption = (Integer) v.getTag();
            dismissPopup();

            // 设置“更多”Tab的文字
            setMinuteOptionTitle(lastClickedOption);

            // 刷新Tab，如果当前"更多"已经选中，则需要刷新内容
            // 如果没有选中，则直接选中更多
            if (isMoreTab(tabHost.getCurrentTab())) {
                // The popup tab is already current, so there is no tab switch. Reactivating
                // applies the new K-line type and indicator sets, then data is reloaded.
                activateCurrentFragment();
                refreshFragmentData();
            } else {
                // This runs through showTab, whose updateTabViews sets the title again from
                // lastClickedOption and stores it in minuteOption.
                selectTab(moreTabIndex);
            }
        }
    };

    public TrendTabController(Fragment parentFragment) {
        this.parentFragment = parentFragment;
        // The context comes from the parent at construction, so the parent should already be
        // attached to its host.
        this.context = parentFragment.getContext();
        this.presenter = new IndexSelector(context, this);
    }

    /**
     * 保存当前股票
     *
     * @param marketData 股票
     */
    public void setData(StockQuote marketData) {
        this.marketData = marketData;
        presenter.setStock(marketData);
        // The quote goes to the indicator presenter first, then to the visible fragment only. The
        // other fragments get it when they are shown.
        refreshFragmentData();
    }

    /**
     * 初始化Tab
     *
     * @param stockQuote 当前股票
     * @param containerView 根控件，用于获取其它控件
     */
    public void init(View containerView, StockQuote stockQuote) {
        marketData = stockQuote;
        // The popup reads entries 0 to 4 of this array, so it needs at least five.
        minuteOptions = context.getResources().getStringArray(R.array.market_stock_minute_option);
        tabTitles = context.getResources().getStringArray(R.array.market_stock_trend_tab_titles);

        // 初始化Fragment
        fragments = new UPHKMarketBaseFragment[]{
                UPHKMarketMinuteFragment.newInstance(1, this),
                UPHKMarketMinuteFragment.newInstance(5, this),
                UPHKMarketKLineFragment.newInstance(1, this),
                UPHKMarketKLineFragment.newInstance(2, this),
                UPHKMarketKLineFragment.newInstance(3, this),
                UPHKMarketKLineFragment.newInstance(9, this),
                UPHKMarketKLineFragment.newInstance(10, this),
                UPHKMarketKLineFragment.newInstance(4, this)
        };
        // The fragment at this same index is the K-line fragment created with 4; setKLineType
        // retypes it for each popup option.
        moreTabIndex = tabTitles.length - 1;

        // 查找相关控件
        tabHost = (UPHKMarketFragmentTabHost) containerView.findViewById(
                R.id.stock_trend_tab);
        // The host switches among these fragments by position, so currentFragment can index the
        // array with getCurrentTab().
        tabHost.setup(parentFragment.getChildFragmentManager(), R.id.stock_trend_fragment, fragments);
        tabHost.setOnTabChangedListener(this);

        extraView = (UPHKMarketTrendExtraView) containerView.findViewById(
                R.id.stock_trend_extra_view);
        extraView.setOnClickListener(this);

        // initTabViews ends by showing the shared selectedTab, so the previous selection comes
        // back.
        initTabViews();
    }

    /**
     * 准备Tab选项的文字和样式
     */
    private void initTabViews() {
        // 初始化Tab选项的文字
        View[] tabViews = new View[tabTitles.length];
        for (int i = 0; i < tabTitles.length; ++i) {
            tabViews[i] = LayoutInflater.from(context)
                    .inflate(R.layout.up_hk_market_trend_tab_item, null);
            TextView titleView = (TextView) tabViews[i].findViewById(R.id.tab_title);
            titleView.setText(tabTitles[i]);
            // Only the last tab shows the dropdown marker.
            if (isMoreTab(i)) {
                tabViews[i].findViewById(R.id.tab_more).setVisibility(View.VISIBLE);
            }
        }
        tabHost.setTabs(tabViews);

        // Requires tabHost.setup to have run, because showTab activates and refreshes a fragment.
        showTab(selectedTab);
    }

    /**
     * 刷新当前子Fragment
     */
    public void refreshCurrentData() {
        UPHKMarketBaseFragment currentFragment = currentFragment();

        if (currentFragment != null) {
            currentFragment.startRefreshData();
        }
    }

    /**
     * 设置所有子Fragment的活动状态
     *
     * @param active 是否活动
     */
    public void setFragmentsActive(boolean active) {
        for (UPHKMarketBaseFragment fragment : fragments) {
            fragment.setActiveState(active);
        }
    }

    /**
     * 刷新Tab
     */
    public void refreshTab() {
        // 判断当前的Tab和之前选中的Tab是不是一样
        boolean isCurrentTab = tabHost.getCurrentTab() == selectedTab;
        // There are three cases. If the tab is the same and not the popup tab, only reactivate. If
        // it is the popup tab, already current and with an unchanged option, do nothing. Anything
        // else fully reselects. minuteOption can differ from lastClickedOption when another
        // instance changed the shared value.
        if (isMoreTab(selectedTab)) {
            // 如果选中的是“更多”，判断当前显示的选项是否与上次点击的一致
            // 一致且是当前显示的Tab，则说明不用刷新
            boolean sameMinuteOption = minuteOption == lastClickedOption;
            if (isCurrentTab && sameMinuteOption) {
                return;
            }
        } else if (isCurrentTab) {
            activateCurrentFragment();
            return;
        }

        // 不是同一个Tab或者同一个"更多"，就需要重新显示走势
        selectTab(selectedTab);
    }

    // 激活当前Fragment
    private void activateCurrentFragment() {
        // 将当前Fragment设置为活动状态
        UPHKMarketBaseFragment fragment = currentFragment();
        // currentFragment reads the host's current tab, so this must run after setCurrentTab.
        fragment.onActive();

        // K线需要根据“更多”选项设置类型
        if (fragment instanceof UPHKMarketKLineFragment) {
            // The type is set before reloadIndices, which is told whether a K-line tab is showing.
            setKLineType((UPHKMarketKLineFragment) fragment);
        }

        // 设置对应的主图和副图
        presenter.reloadIndices(isKLineTabSelected());
    }

    // 设置K线的类型
    private void setKLineType(UPHKMarketKLineFragment fragment) {
        // 如果选中的那一项不是“更多”，不需要设置任何内容
        if (!isMoreTab(tabHost.getCurrentTab())) {
            return;
        }
        // 根据选中的更多选项不同，设置类型
        if (minuteOption == 0) {
            fragment.setType(4);
        } else if (minuteOption == 1) {
            fragment.setType(5);
        } else if (minuteOption == 2) {
            fragment.setType(6);
        } else if (minuteOption == 3) {
            fragment.setType(7);
        } else if (minuteOption == 4) {
            fragment.setType(8);
        } else {
            fragment.setType(4);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // 走势图回调
    // ---------------------------------------------------------------------------------------------

    private UPHKMarketTrendExtraView extraView;

    @Override
    public void onCrossStateChanged(boolean crossVisible) {
        // extraView stays null until init.
        if (extraView == null) return;

        // The extra item list is visible only while the chart's crosshair is shown.
        if (crossVisible) extraView.setVisibility(View.VISIBLE);
        else extraView.setVisibility(View.GONE);
    }

    @Override
    public void onViceAreaClicked() {
        // 副图切换点击事件，由IndexSelector处理
        presenter.cycleViceIndex();
    }

    @Override
    public void onButtonClicked() {
        // 指标修改点击事件，由IndexSelector处理
        presenter.showPopup();
    }

    @Override
    public void onExtraListUpdated(List<UPHKMarketTrendExtraView.TrendItem> items) {
        // 显示列表更新事件
        if (extraView != null) {
            extraView.setItemList(items);
        }
    }

    @Override
    public void onMainAreaClicked() {
        // 主图点击事件
    }

    @Override
    public void onSelectionChanged(boolean start, int index) {
        // 主图十字架改变事件
    }

    // 点击处理
    @Override
    public void onClick(View v) {
        // shader_view is the popup's full-screen backdrop, so tapping outside the options closes
        // it and leaves the selection unchanged.
        if (v.getId() == R.id.shader_view) {
            dismissPopup();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // 当前Tab相关方法
    // ---------------------------------------------------------------------------------------------

    public UPHKMarketBaseFragment currentFragment() {
        // 返回当前Tab对应的子Fragment
        return fragments[tabHost.getCurrentTab()];
    }

    /**
     * Positions 0 and 1 hold the minute fragments in init's array, so every later tab is a K-line.
     */
    private boolean isKLineTabSelected() {
        // 索引2及以后的Tab都是K线
        return tabHost.getCurrentTab() >= 2;
    }

    /**
     * True only for the first K-line tab, created with 1.
     */
    @Override
    public boolean supportsExtraModes() {
        // 当前Tab是否为索引2
        return tabHost.getCurrentTab() == 2;
    }

    @Override
    public Fragment getFragment() {
        // 返回当前子Fragment
        return currentFragment();
    }

    // ---------------------------------------------------------------------------------------------
    // UPHKMarketFragmentTabHost.OnTabSelectedListener相关方法
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onTabSelected(int index) {
        // TabBar的选中处理
        if (isMoreTab(index)) {
            // Tapping the popup tab only opens the option list; the selection changes when an
            // option is clicked.
            showMinutePopup(getMoreTabView());
        } else {
            selectTab(index);
        }
    }

    // 选中Tab
    private void selectTab(int index) {
        // This writes the shared static field, so later controllers start on this tab.
        selectedTab = index;
        // 索引不超过"更多"Tab
        if (selectedTab >= moreTabIndex) {
            // Any index past the last tab is clamped to the popup tab.
            selectedTab = moreTabIndex;
        }
        showTab(selectedTab);
    }

    // 选择并显示指定的Tab
    // 更新TabBar的Tab选项<br/>
    // 更新TabIndicator的选中Tab<br/>
    // 更新Fragment的选中Tab<br/>
    // 通知子项刷新数据
    private void showTab(int index) {
        // Titles and indicators update first, then the host switches. Only then can activate and
        // refresh reach the new fragment; reversed, they would hit the previous one.
        updateTabViews(index);
        tabHost.setCurrentTab(index);
        activateCurrentFragment();
        refreshFragmentData();
    }

    // 根据索引更新相应Tab
    private void updateTabViews(int index) {
        // 查找出对应Tab对象上的Text控件和指示器，分别更新其状态
        for (int i = 0; i < tabHost.getTabCount(); ++i) {
            View tabView = tabHost.getTabView(i);
            if (i == index) {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(true);
                tabView.findViewById(R.id.tab_indicator).setVisibility(View.VISIBLE);
            } else {
                ((TextView) tabView.findViewById(R.id.tab_title)).setSelected(false);
                tabView.findViewById(R.id.tab_indicator).setVisibility(View.GONE);
            }
        }
        // 设置"更多"Tab的状态，如果当前的Tab不是"更多"，直接将minuteOption设为-1
        setMinuteOptionTitle(isMoreTab(index) ? lastClickedOption : -1);
    }

    // 刷新子项数据
    private void refreshFragmentData() {
        UPHKMarketBaseFragment fragment = currentFragment();
        // Only minute and K-line fragments are fed; a fragment of any other type is left alone.
        if (fragment instanceof UPHKMarketMinuteFragment) {
            UPHKMarketMinuteFragment minuteFragment = (UPHKMarketMinuteFragment) fragment;
            minuteFragment.setData(marketData);
            minuteFragment.startRefreshData();
        } else if (fragment instanceof UPHKMarketKLineFragment) {
            UPHKMarketKLineFragment klineFragment = (UPHKMarketKLineFragment) fragment;
            klineFragment.setData(marketData);
            klineFragment.startRefreshData();
        }
    }

    // 指定的索引是否是"更多"的索引
    private boolean isMoreTab(int index) {
        return index == moreTabIndex;
    }

    // 获得"更多"Tab对应的View对象
    private View getMoreTabView() {
        return tabHost.getTabView(moreTabIndex);
    }

    // 设置"更多"的标题
    // @param index 选项的索引，小于0时使用"更多"Tab原来的标题
    private void setMinuteOptionTitle(int index) {
        TextView moreTitleView = (TextView) getMoreTabView().findViewById(R.id.tab_title);
        minuteOption = index;
        // index must be below minuteOptions.length; a negative index restores the last tab title.
        moreTitleView.setText(index < 0 ? tabTitles[moreTabIndex] : minuteOptions[index]);
    }

    // ---------------------------------------------------------------------------------------------
    // “更多”选项弹窗
    // ---------------------------------------------------------------------------------------------

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            // The reference is dropped, so each popup is built fresh from the layout.
            popupWindow = null;
        }
    }

    private void showMinutePopup(View parentView) {
        // 构建弹窗的整个内容
        View content = LayoutInflater.from(context).inflate(
                R.layout.up_hk_market_minute_popup_view, null);
        // 用于点击空白区域取消弹窗
        content.findViewById(R.id.shader_view).setOnClickListener(this);

        // 初始化弹窗中的所有TextView选项
        TextView[] optionViews = new TextView[]{
                (TextView) content.findViewById(R.id.title_1),
                (TextView) content.findViewById(R.id.title_2),
                (TextView) content.findViewById(R.id.title_3),
                (TextView) content.findViewById(R.id.title_4),
                (TextView) content.findViewById(R.id.title_5)
        };
        // 初始化选项的文字、点击响应和tag(点击时用于获取选项索引)
        for (int i = 0; i < optionViews.length; ++i) {
            optionViews[i].setTag(i); // 设置Tag以便后面监听处理中辨别
            optionViews[i].setText(minuteOptions[i]);
            optionViews[i].setOnClickListener(optionClickListener);
            // The current option is highlighted; with -1 no option is marked.
            if (i == minuteOption) { // 标记当前选中的选项
                optionViews[i].setSelected(true);
            }
        }

        // 使弹窗内容对齐"更多"Tab
        int[] parentLocation = new int[2];
        getMoreTabView().getLocationOnScreen(parentLocation); // 获取更多tab的条目的位置
        final ViewGroup.LayoutParams lp = content.findViewById(
                R.id.content_view).getLayoutParams();
        ((ViewGroup.MarginLayoutParams) lp).leftMargin
                = parentLocation[0] + getMoreTabView().getWidth() / 2 - lp.width * 2 / 3; // 设置对齐的偏移量
        // 实例化弹窗并显示
        popupWindow = new DropDownPopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // PopupWindow needs a non-null background to close on outside touches together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim_style);
        popupWindow.showAsDropDown(parentView, 0, 0);
    }
}
