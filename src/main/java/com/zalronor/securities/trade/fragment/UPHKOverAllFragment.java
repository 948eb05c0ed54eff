/*
 * Shows a trading account's overview screen: net assets, the fund breakdown, margin figures,
 * floating profit and loss, an IPO badge and two child tabs for holdings and orders, either for
 * the combined view (empty market type) or for one market. Data arrives through chained
 * asynchronous TradeManager callbacks: loadUserFund fetches the summary fund in the selected
 * currency. For margin accounts, loadUserMVInfo then adds margin ratios, and loadUserFundDetail
 * adds per-market funds for margin accounts and for single-market views. Holdings come separately
 * from HoldingStockManager into mHoldingList, and updateHoldViews combines them with whichever
 * FundInfo matches the view. While mIsVisibleToUser is set, a Handler message reloads everything
 * every 12 seconds. The lifecycle and tab callbacks toggle that flag, start or stop the loop and
 * the holding listeners, and pass resume or pause on to the child tabs.
 */
package com.zalronor.securities.trade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.base.util.NumberHelper;
import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.activity.UPHKDepositStepOneActivity;
import com.zalronor.securities.trade.activity.UPHKQueryActivity;
import com.zalronor.securities.trade.activity.UPHKTradeAccountSettingActivity;
import com.zalronor.securities.trade.activity.UPHKTradeOperateActivity;
import com.zalronor.securities.trade.adapter.UPHKStockHoldingsListAdapter;
import com.zalronor.securities.trade.util.CommonUtils;
import com.zalronor.securities.trade.util.IpoSubscriptionHelper;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.data.HoldingStockManager;
import com.zalronor.securities.trade.view.TradeAlertDialog;
import com.zalronor.securities.trade.view.TradeChannelDialog;
import com.zalronor.securities.trade.view.UPHKExpandableLayout;
import com.zalronor.securities.trade.view.WonStockDialog;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.velrodor.hk.money.TradeManager;
import com.velrodor.hk.trade.data.model.FundInfo;
import com.velrodor.hk.trade.data.model.IpoInfo;
import com.velrodor.hk.trade.data.model.IpoStock;
import com.velrodor.hk.trade.data.model.MarginInfo;
import com.velrodor.hk.trade.data.model.StockInfo2;
import com.velrodor.base.util.NumberFormatter;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：交易模块-总揽
 */

public class UPHKOverAllFragment extends UPHKTradeBaseFragment implements View.OnClickListener,
        UPHKFragmentTabHost.OnTabChangedListener, UPHKStockHoldingsListAdapter.OnHoldListItemClickListener,
        HoldingStockManager.HoldingStockListener, UPHKStockEntrustFragment.EntrustModifiedListener,
        UPPullToRefreshBase.OnRefreshListener {
    /**
     * 日志输出标志
     */
    private static final String TAG = "UPHKOverAllFragment";

    /**
     * 自动刷新的时间间隔
     */
    private static final int AUTO_REFRESH_INTERVAL = 12 * 1000;

    /**
     * 消息码： 自动刷新的消息码
     */
    private static final int MSG_AUTO_REFRESH = 2;
    /**
     * Rotation in degrees for the expand arrow: 180 while the detail panel is open and 0 while it
     * is closed, applied in onClick after each toggle.
     */
    private static final int ROTATION_EXPAND = 180;
    private static final int ROTATION_COLLAPSE = 0;

    /**
     * Context captured in onCreate; startRefresh returns at once and stopRefresh skips the
     * holdings manager while it is null.
     */
    private Context mContext;

    /**
     * Created at most once, by showWonStockDialog. Nothing in this class sets it back to null, so
     * at most one won-stock dialog appears per fragment instance, and filterData records a stock
     * only while this is still null.
     */
    private WonStockDialog wonStockDialog;

    /**
     * Singleton trade service used for every fund, margin and IPO query; set in onCreate, and
     * queryIPOHisInfo does nothing while it is null.
     */
    private TradeManager mTradeManager = null;
    /**
     * Supplies the login account and the registration check that gates auto refresh,
     * pull-to-refresh and the margin query.
     */
    private UPHKUserManager mUserManager = null;
    /**
     * Login account read once in onCreate; its type picks the layout and its name fills the top
     * bar. If it is null, the normal layout and account type 0 are used.
     */
    private AccountInfo mAccount = null;
    /**
     * First FundInfo returned by loadUserFund, in the selected currency. It feeds the combined
     * view, the exposure row, the margin call conversion and the cash channel dialog, and
     * loadUserFundDetail may overwrite its interest field.
     */
    private FundInfo mSumAccountFund = null;
    /**
     * FundInfo for the single market matching mCurrentMarketType, picked from the per-market list
     * in loadUserFundDetail. It is read by updateSubMarketFundViews, and by updateHoldViews when
     * the market type is not empty.
     */
    private FundInfo mCurrMarketAccountFund = null;

    /**
     * Holdings for the current view. onHoldingStockChange clears and refills this same list, so
     * the reference never changes.
     */
    private List<StockInfo2> mHoldingList = new ArrayList<>();

    /**
     * 当前账户类型：0-普通账户，1-两融账户
     */
    private int mCurrentAccountType = 0;
    /**
     * Container whose bottom margin changeAccount sets to common_bottom_padding for normal
     * accounts only.
     */
    private LinearLayout mLlFundBottom;
    /**
     * 资金显示详情的折叠控件
     */
    private UPHKExpandableLayout mExpandableLayout;
    /**
     * 控制详情折叠动画的控件
     */
    private LinearLayout mExpandIconLayout;

    /**
     * Overview rows that each hold a title view and a value view; setFundText writes their values.
     */
    private LinearLayout mStockValue;
    private LinearLayout mAvailableFunds;
    private LinearLayout mCashAbleFunds;
    private LinearLayout mFrozenFunds;
    private LinearLayout mFloatPL;
    private LinearLayout mMarginProportion;
    private LinearLayout mMarginValue;
    private LinearLayout mMarginCreditValue;
    private LinearLayout mMarginCall;
    private LinearLayout mMaxExposure;
    private LinearLayout mGMLXELayout;
    private LinearLayout mMarginDebt;
    private ImageView mImgCurrentMoneyType;
    /**
     * Pull-down container; onComplete ends its refresh indicator when a fund answer arrives.
     */
    private UPPullToRefreshBase mPullToRefreshView;

    /**
     * Net assets headline, taken from the summary fund in the combined view and from the market
     * fund otherwise.
     */
    private TextView mTextAccountNetFunds;

    /**
     * 用于切换账户
     */
    private TextView mTextTopBarTitle;

    /**
     * Shows the account type label chosen in updateTitleView.
     */
    private TextView mTextMarginAccout;

    private ImageView mExpandIcon;

    private TextView mTextCurrentMoneyType;

    /**
     * IPO list from the last successful queryIpo; refreshIPOCount subtracts its stock codes from
     * the count of subscribable stocks.
     */
    private List<IpoInfo> hisList;

    private String[] mStockStatusTabTitle;

    private UPHKFragmentTabHost mStockStatusTabHost;

    /**
     * Two child tabs in a fixed order: index 0 is holdings and index 1 is orders. startRefresh and
     * stopRefresh rely on this when they cast index 0 to the holdings fragment.
     */
    private UPHKTradeBaseFragment[] mTabFragments;

    /**
     * Drives the auto-refresh loop and the delayed listener setup. onDestroy sets it to null, and
     * every use outside the handler's own code checks for null first.
     */
    private Handler mHandler;
    /**
     * IPO新股
     */
    private TextView mIPOCountView;

    /**
     * Currency code sent with the fund query, one of the values in CURRENCY_ARRAY.
     * setCurrentMoneyType sets it from the market type, and changeCurrentMoneyType cycles it.
     */
    private byte mCurrentMoneyType = 50;

    /**
     * Last currency whose fund query succeeded; in the combined view, loadUserFund rolls
     * mCurrentMoneyType back to it when a query fails.
     */
    private byte mLastCurrentMoneyType = 50;

    /**
     * True while this fragment is shown. The handler only reloads and reschedules while it is set,
     * and notifyTabFragmentResume forwards resume or pause depending on it.
     */
    private boolean mIsVisibleToUser = false;

    /**
     * Account explanation view; it gets an info icon and a click listener only for margin accounts
     * outside the combined view.
     */
    private TextView mAccountTv;
    // 币种：50-港币，48-人民币，49-美元
    private static final byte[] CURRENCY_ARRAY = new byte[]{50, 48, 49};

    /**
     * Stores the market type in the arguments under "market_type"; initTabView passes the same key
     * on to both child tabs.
     */
    public static UPHKOverAllFragment newInstance(String marketType) {
        UPHKOverAllFragment fragment = new UPHKOverAllFragment();
        Bundle arguments = new Bundle();
        arguments.putString("market_type", marketType);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Loads the context, trade service and login account before any view exists, so
     * getFragmentLayoutId and initView can depend on the account type. It then builds the handler
     * for the refresh loop.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mTradeManager = TradeManager.getInstance(mContext);
        mUserManager = new UPHKUserManager(mContext);
        mAccount = mUserManager.getLoginInfo();
        if (mAccount != null) {
            mCurrentAccountType = mAccount.accountType;
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Queued refresh messages are dropped first, so an extra message sent by
                // startRefresh cannot start a second chain. The reload and the next run 12 seconds
                // later happen only while visible; otherwise the loop ends here.
                if (msg.what == MSG_AUTO_REFRESH) {
                    mHandler.removeMessages(MSG_AUTO_REFRESH);
                    if (mIsVisibleToUser) {
                        loadData();
                        mHandler.sendEmptyMessageDelayed(MSG_AUTO_REFRESH, AUTO_REFRESH_INTERVAL);
                    }
                }
            }
        };
    }

    /**
     * Chooses the margin layout only when the login account has type 1, and the normal layout for
     * any other type or a null account. Both layouts need every view that initView uses right
     * away, since those lookups are not null-checked.
     */
    @Override
    public int getFragmentLayoutId() {
        int layoutId = R.layout.up_hk_fragment_over_all;
        if (mAccount != null && mAccount.accountType == 1) {
            layoutId = R.layout.up_hk_fragment_margin_over_all;
        }
        return layoutId;
    }

    /**
     * Binds views in a fixed order: rows and titles, operate buttons, pull-to-refresh and tabs,
     * then the currency defaults. changeAccount comes next because it needs every row bound, and
     * the click listeners are attached last.
     */
    @Override
    public void initView(View rootView) {
        mLlFundBottom = (LinearLayout) rootView.findViewById(R.id.ll_fund_bottom);
        mExpandableLayout = (UPHKExpandableLayout) rootView.findViewById(R.id.expandable_layout);
        mExpandIconLayout = (LinearLayout) rootView.findViewById(R.id.layout_expand_icon);
        // The detail panel starts collapsed; onClick toggles it and rotates the arrow to match.
        mExpandableLayout.setExpanded(false);

        mExpandIcon = (ImageView) rootView.findViewById(R.id.iv_expand_icon);

        mFloatPL = (LinearLayout) rootView.findViewById(R.id.float_p_l);
        mStockValue = (LinearLayout) rootView.findViewById(R.id.stock_value);
        mAvailableFunds = (LinearLayout) rootView.findViewById(R.id.available_funds);
        mCashAbleFunds = (LinearLayout) rootView.findViewById(R.id.cash_able_funds);
        mFrozenFunds = (LinearLayout) rootView.findViewById(R.id.frozen_funds);

        mMarginProportion = (LinearLayout) rootView.findViewById(R.id.margin_proportion);
        mMaxExposure = (LinearLayout) rootView.findViewById(R.id.max_exposure);
        mMarginValue = (LinearLayout) rootView.findViewById(R.id.margin_value);
        mMarginCreditValue = (LinearLayout) rootView.findViewById(R.id.margin_credit_value);
        mGMLXELayout = (LinearLayout) rootView.findViewById(R.id.gmlxe);
        mMarginCall = (LinearLayout) rootView.findViewById(R.id.margin_call);

        mTextAccountNetFunds = (TextView) rootView.findViewById(R.id.text_account_overall_account_net_funds);
        mTextCurrentMoneyType = (TextView) rootView.findViewById(R.id.text_current_money_type);
        mImgCurrentMoneyType = (ImageView) rootView.findViewById(R.id.image_current_money_type);

        mMarginDebt = (LinearLayout) rootView.findViewById(R.id.margin_debt);

        // Titles here come from the normal-account array; for type 1, changeAccount later replaces
        // several of them with margin titles.
        String[] values = getResources().getStringArray(R.array.account_overview_array);

        TextView title = (TextView) mFloatPL.findViewById(R.id.text_overview_item_title);
        title.setText(values[0]);

        title = (TextView) mStockValue.findViewById(R.id.text_overview_item_title);
        title.setText(values[1]);

        title = (TextView) mAvailableFunds.findViewById(R.id.text_overview_item_title);
        title.setText(values[2]);

        title = (TextView) mCashAbleFunds.findViewById(R.id.text_overview_item_title);
        title.setText(values[3]);

        mTextTopBarTitle = (TextView) rootView.findViewById(R.id.text_top_bar_title);
        mTextMarginAccout = (TextView) rootView.findViewById(R.id.text_margin_accout);
        initOperateView(R.id.layout_operate_buy_sell, R.drawable.up_hk_ic_buy_sell, R.string.operate_buy_sell);
        initOperateView(R.id.layout_operate_query, R.drawable.up_hk_ic_query, R.string.operate_query);
        initOperateView(R.id.layout_operate_deposit, R.drawable.up_hk_ic_deposit, R.string.operate_deposit);
        initOperateView(R.id.layout_operate_more, R.drawable.up_hk_ic_more, R.string.operate_more);
        // Market types "t_v" and "P" hide the IPO block and leave mIPOCountView null.
        // refreshIPOCount touches that view only for "" and "K", so the two conditions stay
        // consistent.
        if (!TextUtils.equals(mCurrentMarketType, "t_v")
                && !TextUtils.equals(mCurrentMarketType, "P")) {
            initOperateView(R.id.layout_operate_ipo, R.drawable.up_hk_ic_ipo, R.string.operate_ipo);
            mIPOCountView = (TextView) rootView.findViewById(R.id.tv_ipo_number);
        } else {
            rootView.findViewById(R.id.layout_ipo).setVisibility(View.GONE);
        }

        // Only pull from the start is enabled, and onPullUpToRefresh is left empty.
        mPullToRefreshView = (UPPullToRefreshBase) rootView.findViewById(R.id.pull_scroll_container);
        mPullToRefreshView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshView.setOnRefreshListener(this);
        mAccountTv = (TextView) rootView.findViewById(R.id.account_expain_iv);
        initTabView();

        // setCurrentMoneyType must run before updateCurrentMoneyType, which turns the chosen code
        // into its label.
        setCurrentMoneyType();
        updateCurrentMoneyType();
        // Applies the account type read in onCreate; this also fills the title and shows any
        // summary fund already loaded.
        changeAccount(mCurrentAccountType);
        assignEvents();
    }

    /**
     * 设置默认币种
     */
    private void setCurrentMoneyType() {
        // Currency switching starts disabled and its arrow hidden, and only the combined view
        // turns it back on. Other market types fix the currency: "K" to 50, "t_v" to 48 and "P" to
        // 49. Any other value keeps the previous code, which starts at 50.
        mTextCurrentMoneyType.setClickable(false);
        mImgCurrentMoneyType.setVisibility(View.INVISIBLE);
        if(TextUtils.equals(mCurrentMarketType,"")){
            mTextCurrentMoneyType.setClickable(true);
            mImgCurrentMoneyType.setVisibility(View.VISIBLE);
            mCurrentMoneyType = 50;
        }else if(TextUtils.equals(mCurrentMarketType, "K")){
            mCurrentMoneyType = 50;
        }else if(TextUtils.equals(mCurrentMarketType, "t_v")){
            mCurrentMoneyType = 48;
        }else if(TextUtils.equals(mCurrentMarketType, "P")){
            mCurrentMoneyType = 49;
        }
    }

    /**
     * Fills one operate button found under the root view with its icon and label, and routes its
     * clicks to onClick, which dispatches on the container id.
     */
    private void initOperateView(int id, int iconRes, int textRes) {
        LinearLayout view = (LinearLayout) mRootView.findViewById(id);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_op_icon);
        imageView.setImageDrawable(getResources().getDrawable(iconRes));
        TextView textView = (TextView) view.findViewById(R.id.text_op_title);
        textView.setText(getString(textRes));
        view.setOnClickListener(this);
    }

    /**
     * Sends clicks on the margin row, expand arrow, title, currency selector and cash row to
     * onClick.
     */
    private void assignEvents() {
        mMarginProportion.setOnClickListener(this);
        mExpandIconLayout.setOnClickListener(this);
        mTextTopBarTitle.setOnClickListener(this);
        mTextCurrentMoneyType.setOnClickListener(this);
        mImgCurrentMoneyType.setOnClickListener(this);
        mCashAbleFunds.setOnClickListener(this);
        // mAccountTv gets a listener under the same condition in which changeAccount gives it the
        // info icon, so the explanation opens only where the icon is shown.
        if (mCurrentAccountType == 1
                && !TextUtils.equals(mCurrentMarketType, "")) {
            mAccountTv.setOnClickListener(this);
        }
    }

    /**
     * Creates the holdings and order tabs, builds one tab view per title and selects tab 0.
     */
    private void initTabView() {
        mTabFragments = new UPHKTradeBaseFragment[]{new UPHKStockHoldingsFragment(),
                new UPHKStockEntrustFragment()};

        // Both fragments receive this same Bundle instance, carrying fragment_type 1 and the
        // market type.
        Bundle arguments = new Bundle();
        arguments.putInt("fragment_type", 1);
        arguments.putString("market_type", mCurrentMarketType);
        mTabFragments[0].setArguments(arguments);
        mTabFragments[1].setArguments(arguments);
        mStockStatusTabTitle = getResources().getStringArray(R.array.overall_status_tab);

        mStockStatusTabHost = (UPHKFragmentTabHost) mRootView.findViewById(
                R.id.up_base_ui_nested_scroll_id_tab);
        mStockStatusTabHost.setupFragments(R.id.up_base_ui_nested_scroll_id_content, mTabFragments);
        mStockStatusTabHost.setOnTabChangedListener(this);

        // The number of tab views comes from the overall_status_tab array, not from mTabFragments.
        View[] items = new View[mStockStatusTabTitle.length];
        for (int i = 0; i < mStockStatusTabTitle.length; i++) {
            items[i] = LayoutInflater.from(getContext()).inflate(
                    R.layout.up_hk_layout_stock_overall_tab_item, null);
            ((TextView)items[i].findViewById(R.id.text_tab_title)).setText(
                    mStockStatusTabTitle[i]);
            // Separators start visible on every tab except the last; updateTabView then shows only
            // the selected tab's separator.
            if (i != mStockStatusTabTitle.length - 1) {
                View spacing = items[i].findViewById(R.id.separator_line);
                spacing.setVisibility(View.VISIBLE);
            }
        }
        mStockStatusTabHost.setTabViews(items);

        // Selects the holdings tab, then forwards resume or pause to both tabs according to
        // mIsVisibleToUser.
        updateTabView(0);
        notifyTabFragmentResume();
    }

    /**
     * Shows the tab at index in the accent colour and bold with its separator visible, greys the
     * other tabs and hides their separators, then switches the content through the child fragment
     * manager.
     */
    private void updateTabView(int index) {
        for (int i = 0; i < mStockStatusTabHost.getTabCount(); i++) {
            View tabView = mStockStatusTabHost.getTabView(i);

            TextView textView = (TextView) tabView.findViewById(R.id.text_tab_title);
            View separator = tabView.findViewById(R.id.separator_line);

            if (i == index) {
                textView.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                separator.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.fz_common_gray_01));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                separator.setVisibility(View.INVISIBLE);
            }
        }
        mStockStatusTabHost.switchTab(getChildFragmentManager(), index);
    }

    /**
     * Starts the fund query chain and registers this fragment for holding updates. addListener
     * runs on every call, including each auto-refresh tick.
     */
    private void loadData() {
        loadUserFund(mCurrentAccountType);
        HoldingStockManager.getInstance(getContext()).addListener(this);
    }

    /**
     * Does nothing without an account. The type label follows the account's own type, while
     * mCurrentAccountType drives the rest of the screen.
     */
    private void updateTitleView() {
        if (mAccount != null) {
            String accountName = mAccount.accountName;
            mTextTopBarTitle.setText(accountName);

            if (mAccount.accountType == 0) {
                mTextMarginAccout.setText(R.string.account_type_normal);
            } else {
                mTextMarginAccout.setText(R.string.account_type_margin);
            }
            // The account name is written to SettingStore under "current_fund_account" on every
            // call.
            SettingStore.open(getContext()).putString("current_fund_account", accountName);
        }
    }

    /**
     * Builds, fills and shows the dialog only when none exists yet, so a later call for another
     * stock does nothing. Its details action opens the query screen for the history record.
     */
    private void showWonStockDialog(int count, String name, String code) {
        if (wonStockDialog == null) {
            wonStockDialog = new WonStockDialog(mContext).build();
            wonStockDialog.setWonContent(count, name, code);
            wonStockDialog.setDetailsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UPHKQueryActivity.goQueryActivity(getContext(),
                            getString(R.string.stock_history_record_text),
                            1006);
                }
            });
            wonStockDialog.show();
        }
    }

    /**
     * Always queries IPO entries for market "K", whatever the current market type, then runs the
     * won-stock check and refreshes the IPO badge from the result.
     */
    private void queryIPOHisInfo() {
        if(mTradeManager == null){
            return;
        }

        mTradeManager.queryIpo("K", new DataCallback<List<IpoInfo>>() {
            @Override
            public void onResult(DataResult<List<IpoInfo>> result) {
                // The loading indicator is stopped before the isAdded check, so it ends even if
                // the fragment has been detached.
                stopLoading();
                if (!isAdded()) {
                    return;
                }
                // The code treats isEmptyResult() returning true as the success case here and in
                // the other callbacks. On any other result, hisList and the badge keep their
                // previous state.
                if (result.isEmptyResult()) {
                    hisList = result.getData();
                    filterData(result.getData());
                    refreshIPOCount();
                }
            }
        });
    }

    /**
     * 中的新股在弹出框显示后，标志为已中签，不会再弹出弹窗
     */
    private void filterData(List<IpoInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        boolean isWin = false;
        List<IpoInfo> wonStocks = new ArrayList<>();
        // Codes of stocks already announced, kept in SettingStore under "winIPO". When the list is
        // empty, every entry with status 3 counts as unseen.
        List<String> winIPOS = SettingStore.open(getContext()).getStringList("winIPO");
        for (IpoInfo info : data) {
            // Only entries with status 3 are compared against the stored codes; entries with any
            // other status are never added to wonStocks.
            isWin = info.status == 3;
            boolean isWinIpoPop = false;
            for (int i = 0; i < winIPOS.size(); i++) {
                if (isWin) {
                    if (info.stockCode.equals(winIPOS.get(i))) {
                        isWinIpoPop = true;
                    }
                }
            }
            if (isWin && !isWinIpoPop) {
                wonStocks.add(info);
            }
        }
        // Only the first unseen won stock is shown and recorded per call, and only while no dialog
        // has been shown yet. Any others are left for later.
        if (!wonStocks.isEmpty() && wonStockDialog == null) {
            showWonStockDialog(wonStocks.get(0).wonQuantity, wonStocks.get(0).stockName, wonStocks.get(0).stockCode);
            // Reads the stored list again, appends the shown stock code and writes it back, so
            // later calls skip that stock.
            List<String> winIPOList = SettingStore.open(getContext()).getStringList("winIPO");
            winIPOList.add(wonStocks.get(0).stockCode);
            SettingStore.open(getContext()).putStringList("winIPO", winIPOList);
        }
    }

    /**
     * Computes floating profit and loss for mHoldingList against the FundInfo of the current view,
     * then colours the value and the rate by sign. Nothing changes until both the holdings and
     * that FundInfo exist.
     */
    private void updateHoldViews() {
        List<StockInfo2> holdList = mHoldingList;
        // The combined view uses the summary fund. A single market uses the market fund, which
        // stays null until loadUserFundDetail finds a match.
        FundInfo fundInfo = TextUtils.equals(mCurrentMarketType,"")?mSumAccountFund:mCurrMarketAccountFund;

        TextView floatPLTextView = (TextView) mFloatPL.findViewById(R.id.text_overview_item_value);
        TextView floatPLRateTextView = (TextView) mFloatPL
                .findViewById(R.id.text_overview_item_value_right);

        if (holdList != null && fundInfo != null) {
            double totalPL = 0.0d;
            // In the combined view, each holding's profitLoss is multiplied by the factor
            // TradeUtils.priceByMarket returns for it. For example, 100 at 0.9 plus -20 at 1 gives
            // 70.
            if(TextUtils.equals(mCurrentMarketType,"")) {
                for (StockInfo2 item : holdList) {
                    double price = TradeUtils.priceByMarket(item, fundInfo);
                    // A negative factor for any holding stops the whole update, so the value,
                    // colours and rate keep their previous contents.
                    if (price < 0) {
                        return;
                    }

                    totalPL += item.profitLoss * price;
                }
            }else {
                // A single market sums profitLoss directly, with no conversion.
                for (StockInfo2 item : holdList) {
                    totalPL += item.profitLoss;
                }
            }
            // A positive total is shown in red, a negative one in green and exactly zero in grey,
            // for both the value and the rate.
            if (totalPL > 0) {
                floatPLTextView.setTextColor(getResources().getColor(R.color.fz_common_red));
                floatPLRateTextView.setTextColor(getResources().getColor(R.color.fz_common_red));
            } else if (totalPL < 0) {
                floatPLTextView.setTextColor(getResources().getColor(R.color.fz_common_green));
                floatPLRateTextView.setTextColor(getResources().getColor(R.color.fz_common_green));
            } else {
                floatPLTextView.setTextColor(getResources().getColor(R.color.fz_common_gray));
                floatPLRateTextView.setTextColor(getResources().getColor(R.color.fz_common_gray));
            }
            floatPLTextView.setText(CommonUtils.formatPrice(totalPL));

            // The rate is totalPL divided by netAssets: 500 / 10000 gives 0.05, which
            // NumberFormatter.format then formats. If net assets are not positive, or
            // NumberHelper.isEqualWithin judges the rate equal to zero at precision 2, "--" is
            // shown instead.
            if (fundInfo.netAssets > 0) {
                double rate = totalPL / fundInfo.netAssets;
                if (NumberHelper.isEqualWithin(rate, 0.0d, 2)) {
                    floatPLRateTextView.setText("--");
                } else {
                    floatPLRateTextView.setText(NumberFormatter.format(rate));
                }
            } else {
                floatPLRateTextView.setText("--");
            }
            // Any "--" rate is forced to grey, overriding the sign colour set above.
            if (TextUtils.equals(floatPLRateTextView.getText(), "--")) {
                floatPLRateTextView.setTextColor(mContext.getResources().getColor(R.color.fz_common_gray));
            }
            floatPLRateTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes value into the row's value view, so every row layout must contain
     * text_overview_item_value.
     */
    private void setFundText(LinearLayout fundview, String value) {
        TextView textView = (TextView) fundview.findViewById(
                R.id.text_overview_item_value);
        textView.setText(value);
    }

    /**
     * One intent to the operate screen, carrying the market type, is built for every click, but
     * only buy/sell and query start it. The other branches open their own screens or dialogs.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Intent intent = new Intent(getActivity(), UPHKTradeOperateActivity.class);
        intent.putExtra("market_type",mCurrentMarketType);
        if (id == R.id.layout_operate_buy_sell) {
            intent.putExtra("operate", "buy");
            startActivity(intent);
        } else if (id == R.id.layout_operate_ipo) {
            IpoSubscriptionHelper.openIpoSubscription(getContext());
        } else if (id == R.id.layout_operate_query) {
            intent.putExtra("operate", "query");
            startActivity(intent);
        } else if (id == R.id.layout_operate_deposit) {
            startActivity(new Intent(getActivity(), UPHKDepositStepOneActivity.class));
        } else if (id == R.id.layout_operate_more) {
            startActivity(new Intent(getActivity(), UPHKTradeAccountSettingActivity.class));
        } else if (id == R.id.margin_proportion) {
            String message = getString(R.string.fund_margin_msg);
            new TradeAlertDialog(getContext(), false).build().setMessage(message)
                    .setMessageBold(true).setNegativeButton(getString(R.string.known),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        } else if (id == R.id.layout_expand_icon) {
            // Toggles first and then reads isExpanded, so the arrow matches the new state.
            mExpandableLayout.toggle();
            if (mExpandableLayout.isExpanded()) {
                mExpandIcon.setRotation(ROTATION_EXPAND);
            } else {
                mExpandIcon.setRotation(ROTATION_COLLAPSE);
            }
        } else if (id == R.id.text_current_money_type
                || id == R.id.image_current_money_type) {
            // Ignored outside the combined view, where setCurrentMoneyType also makes the selector
            // unclickable.
            if (TextUtils.equals("",mCurrentMarketType)) {
                changeCurrentMoneyType();
            }
        } else if (id == R.id.account_expain_iv) {
            showExpainAlert();
        } else if (id == R.id.cash_able_funds) {
            // Needs the summary fund, so a click before the first successful fund query only shows
            // a toast.
            if(mSumAccountFund != null){
                new TradeChannelDialog(getContext()).build().bindQuote(mSumAccountFund).show();
            }else{
                showToast("还未获取到资金信息，请稍候再试");
            }
        }
    }

    /**
     * Margin accounts see the margin explanation and all others the fund-account one, under the
     * hint title; the button's listener has an empty body.
     */
    private void showExpainAlert() {
        String message = mCurrentAccountType == 1 ? getString(
                R.string.margin_account_expain) : getString(R.string.fund_account_expain);
        new TradeAlertDialog(getContext(), true).build().setMessage(message).
                setTitle(getString(R.string.hint)).
                setNegativeButton(getString(R.string.known), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * 根据账户类型更新UI
     */
    private void changeAccount(int accountType) {
        // The type is stored before the activity check, so mCurrentAccountType changes even when
        // the UI update is skipped for a missing or finishing activity.
        mCurrentAccountType = accountType;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The margin rows and the detail panel are visible only for type 1 and are removed from
        // the layout for any other type.
        boolean isMarginAccount = accountType == 1;
        mMarginProportion.setVisibility(isMarginAccount ? View.VISIBLE : View.GONE);
        mExpandableLayout.setVisibility(isMarginAccount ? View.VISIBLE : View.GONE);
        mMarginValue.setVisibility(isMarginAccount ? View.VISIBLE : View.GONE);

        String[] values = getResources().getStringArray(R.array.account_overview_array);
        if (mCurrentAccountType == 1) {
            // The info icon is added only outside the combined view, the same condition under
            // which assignEvents makes mAccountTv clickable.
            if (!TextUtils.equals(mCurrentMarketType, "")) {
                Drawable drawable= getResources().getDrawable(R.drawable.up_hk_icon_info_grey);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mAccountTv.setCompoundDrawables(drawable,null, null, null);
            }
            // Margin titles are read at fixed positions 2 to 11, so margin_account_overview_array
            // needs at least 12 entries in this order.
            String[] marginValues = getResources().getStringArray(
                    R.array.margin_account_overview_array);
            TextView title = (TextView) mMarginProportion.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[2]);

            title = (TextView) mAvailableFunds.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[3]);

            title = (TextView) mCashAbleFunds.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[4]);

            title = (TextView) mMarginValue.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[5]);

            title = (TextView) mFrozenFunds.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[6]);

            title = (TextView) mMarginCreditValue.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[7]);

            title = (TextView) mMarginCall.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[8]);

            title = (TextView) mGMLXELayout.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[9]);

            title = (TextView) mMaxExposure.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[10]);
            title = (TextView) mMarginDebt.findViewById(R.id.text_overview_item_title);
            title.setText(marginValues[11]);

        } else {
            // Normal accounts read positions 2, 5 and 4 here and positions 0 to 3 in initView, so
            // account_overview_array needs at least 6 entries.
            TextView title = (TextView) mAvailableFunds.findViewById(R.id
                    .text_overview_item_title);
            title.setText(values[2]);

            title = (TextView) mGMLXELayout.findViewById(R.id.text_overview_item_title);
            title.setText(values[5]);

            title = (TextView) mFrozenFunds.findViewById(R.id.text_overview_item_title);
            title.setText(values[4]);
            // The bottom margin is changed only for normal accounts; the margin branch leaves the
            // layout params untouched.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlFundBottom.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.common_bottom_padding);
            mLlFundBottom.setLayoutParams(layoutParams);
        }

        // Refreshes the title and shows any summary fund already loaded; updateSumFundViews does
        // nothing while that fund is null.
        updateTitleView();
        updateSumFundViews();

    }

    /**
     * Attaches this fragment as the holdings click listener and the order change listener to the
     * tab fragments present in the child manager right now. It is posted 100 ms after onResume and
     * onTabChanged, and a fragment added later waits for the next call.
     */
    private void setupChildFragmentClickListener() {
        if(!isAdded()){
            return;
        }
        // A null fragment list is skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (null != fragments) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof UPHKStockHoldingsFragment) {
                    ((UPHKStockHoldingsFragment) fragment).setOnHoldListClickListener(this);
                } else if (fragment instanceof UPHKStockEntrustFragment) {
                    ((UPHKStockEntrustFragment) fragment).setOnEntrustModifiedListener(this);
                }
            }
        }
    }

    /**
     * Opens the operate screen for the tapped holding, passing it under "stock" together with the
     * market type.
     */
    @Override
    public void onHoldListItemClick(StockInfo2 stockInfo) {
        Intent intent = new Intent(getContext(), UPHKTradeOperateActivity.class);
        intent.putExtra("stock", stockInfo);
        intent.putExtra("market_type",mCurrentMarketType);
        startActivity(intent);
    }

    /**
     * Tab-host resume: marks the fragment visible, restarts the refresh loop and forwards resume
     * to both child tabs.
     */
    @Override
    public void onTabFragmentResume() {
        super.onTabFragmentResume();
        mIsVisibleToUser = true;
        startRefresh();
        notifyTabFragmentResume();
    }

    /**
     * With the flag cleared, notifyTabFragmentResume forwards pause, not resume, to the child
     * tabs.
     */
    @Override
    public void onTabFragmentPause() {
        super.onTabFragmentPause();
        mIsVisibleToUser = false;
        stopRefresh();
        notifyTabFragmentResume();
    }

    /**
     * The flag is set before startRefresh, which does nothing while it is false; the listener
     * setup is posted 100 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsVisibleToUser = true;
        if (this.mHandler != null) {
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupChildFragmentClickListener();
                }
            }, 100L);
        }
        startRefresh();
        notifyTabFragmentResume();
    }

    /**
     * Stops the loop and the listeners, forwards pause to the tabs and marks holdings as not
     * loaded in HoldingStockManager.
     */
    @Override
    public void onPause() {
        super.onPause();
        mIsVisibleToUser = false;
        stopRefresh();
        notifyTabFragmentResume();
        HoldingStockManager.getInstance(getContext()).setLoaded(false);
    }

    /**
     * stopRefresh runs before mHandler is set to null, so queued refresh messages are removed
     * while the handler is still reachable.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsVisibleToUser = false;
        stopRefresh();
        mHandler = null;
    }

    /**
     * Pushes the current visibility to both tabs: resume when visible, pause otherwise. A null
     * array or null tab is skipped.
     */
    private void notifyTabFragmentResume() {
        if (mTabFragments != null) {
            for (UPHKTradeBaseFragment fragment : mTabFragments) {
                if (fragment != null) {
                    if (mIsVisibleToUser) {
                        fragment.onTabFragmentResume();
                    }else{
                        fragment.onTabFragmentPause();
                    }
                }
            }
        }
    }

    /**
     * Runs only with a context, a registered user and visibility. It sends one refresh at once and
     * lets the handler reschedule it, registers this fragment and the holdings tab with
     * HoldingStockManager, and queries the IPO history.
     */
    private void startRefresh() {
        if (mContext == null) {
            return;
        }

        if (mIsVisibleToUser && mUserManager.isRegistered()) {
            if (this.mHandler != null) {
                this.mHandler.removeMessages(MSG_AUTO_REFRESH);
                // Pending messages are removed first, so repeated resumes still leave only one
                // loop running.
                this.mHandler.sendEmptyMessage(MSG_AUTO_REFRESH);
            }
            HoldingStockManager.getInstance(this.mContext).addListener(this);
            // Index 0 is the holdings fragment built in initTabView, and it is registered only
            // once it is attached.
            if (mTabFragments[0] != null && mTabFragments[0].isAdded()) {
                HoldingStockManager.getInstance(this.mContext).addListener((UPHKStockHoldingsFragment) mTabFragments[0]);
            }
            queryIPOHisInfo();
        }
    }

    /**
     * Undoes startRefresh: removes the queued refresh and detaches this fragment and the attached
     * holdings tab from HoldingStockManager.
     */
    private void stopRefresh() {
        if (this.mHandler != null) {
            this.mHandler.removeMessages(MSG_AUTO_REFRESH);
        }
        if (mContext != null) {
            HoldingStockManager.getInstance(this.mContext).removeListener(this);
            if (mTabFragments[0] != null && mTabFragments[0].isAdded()) {
                HoldingStockManager.getInstance(this.mContext).removeListener((UPHKStockHoldingsFragment) mTabFragments[0]);
            }
        }
    }

    /**
     * Restyles and switches the tabs, then posts the listener setup again so the newly shown tab
     * fragment gets its callbacks.
     */
    @Override
    public void onTabChanged(int index) {
        // switch tab
        updateTabView(index);
        if (this.mHandler != null) {
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupChildFragmentClickListener();
                }
            }, 100L);
        }
    }

    /**
     * Turns the currency code into its short label; any code other than 50, 49 or 48 leaves the
     * text unchanged.
     */
    private void updateCurrentMoneyType() {
        switch (mCurrentMoneyType) {
            case 50:
                mTextCurrentMoneyType.setText(getString(R.string.money_type_hkd_abbr));
                break;

            case 49:
                mTextCurrentMoneyType.setText(getString(R.string.money_type_dollar_abbr));
                break;

            case 48:
                mTextCurrentMoneyType.setText(getString(R.string.money_type_rmb_abbr));
                break;
        }
    }

    /**
     * Cycles the currency in CURRENCY_ARRAY order, 50 then 48 then 49 then back to 50, and reloads
     * the funds.
     */
    private void changeCurrentMoneyType(){
        // A code not found in the array keeps index 0, so the next currency is 48.
        int index = 0;
        for (int i = 0;i < CURRENCY_ARRAY.length;i++){
            if(mCurrentMoneyType == CURRENCY_ARRAY[i]){
                index = i;
                break;
            }
        }
        // Wraps to 0 after the last entry; for example, index 2 (49) becomes index 0 (50).
        index = index < CURRENCY_ARRAY.length-1 ? index +1 : 0;
        mCurrentMoneyType = CURRENCY_ARRAY[index];

        // The label is read from support_currency at the same index, so that array must follow
        // CURRENCY_ARRAY order. If the query fails, loadUserFund restores the label through
        // updateCurrentMoneyType.
        String[] currency = getResources().getStringArray(R.array.support_currency);
        mTextCurrentMoneyType.setText(currency[index]);
        // The query starts before the loading indicator, and onComplete stops the indicator when
        // the fund answer arrives.
        loadData();
        startLoading();
    }

    /**
     * 查询用户资金总揽
     */
    private void loadUserFund(final int accountType) {
        // Summary fund query in the chosen currency. onComplete runs first, so the pull-down and
        // loading indicators end even when the answer is discarded.
        mTradeManager.queryFundWithRates("", mCurrentMoneyType, true, new DataCallback<List<FundInfo>>() {
            @Override
            public void onResult(DataResult<List<FundInfo>> result) {
                onComplete();
                if (!isAdded()) {
                    return;
                }
                // accountType was captured when the request was made, so an answer for a type that
                // has since changed is dropped.
                if (accountType != mCurrentAccountType) {
                    return;
                }


                TradeLog.logDebug(TAG, "queryUserFund - retCode = " + result.getCode());

                List<FundInfo> fundInfoList = result.getData();
                // Success needs a non-empty list, and only its first entry is kept. The currency
                // is recorded as the last working one before the views change.
                if (result.isEmptyResult() && fundInfoList != null
                        && fundInfoList.size() > 0) {
                    // 查询成功，记录当前币种
                    mLastCurrentMoneyType = mCurrentMoneyType;
                    // Margin accounts also fetch margin ratios; both branches store the same first
                    // entry.
                    if (accountType == 1) {
                        mSumAccountFund = fundInfoList.get(0);
                        loadUserMVInfo();
                    } else {
                        mSumAccountFund = fundInfoList.get(0);
                    }
                    updateSumFundViews();
                    // Per-market detail is fetched for margin accounts in any view and for normal
                    // accounts outside the combined view. A normal account in the combined view
                    // stops at the summary.
                    if (accountType == 1
                            || !TextUtils.equals("", mCurrentMarketType)) {
                        loadUserFundDetail(mCurrentMoneyType, mSumAccountFund);
                    }
                } else {
                    // 查询失败，恢复为上一个币种
                    if(TextUtils.equals(mCurrentMarketType, "")){
                        // The rollback applies only in the combined view, the only place where the
                        // currency can be switched.
                        mCurrentMoneyType = mLastCurrentMoneyType;
                        updateCurrentMoneyType();
                    }
                }

                // Runs after both success and failure, so profit and loss is re-evaluated against
                // whatever FundInfo is current.
                updateHoldViews();
            }
        });
    }

    /**
     * 查询全币种资金明细
     */
    private void loadUserFundDetail(final byte moneyType, final FundInfo fund) {

        // Fetches funds per market. moneyType and fund are the currency and the summary fund this
        // request was made for, so the interest is applied only if that currency is still current.
        mTradeManager.queryFund(new DataCallback<List<FundInfo>>() {
            @Override
            public void onResult(DataResult<List<FundInfo>> result) {
                if (!isAdded()) return;
                // Any result other than success shows the debt-query error toast.
                if (!result.isEmptyResult()) {
                    showToast(getString(R.string.msg_query_debt_error));
                }
                if (result.isEmptyResult() && result.getData() != null) {
                    // Only a margin account in the combined view gets its interest replaced
                    // through getSumInterest, on the same FundInfo object passed in, which is
                    // mSumAccountFund from loadUserFund.
                    if (moneyType == mCurrentMoneyType && fund != null ) {
                        if(TextUtils.equals("", mCurrentMarketType)){
                            if(mCurrentAccountType == 1){
                                double sumDebet = getSumInterest(fund, result.getData());
                                fund.interest = sumDebet;
                                updateMarginDebtViews(fund);
                            }
                        }
                    }
                    // Outside the combined view, each entry whose market byte equals
                    // TradeUtils.marketToByte(mCurrentMarketType) becomes the market fund and
                    // refreshes the rows. If several entries match, the last one stays.
                    if(!TextUtils.equals("",mCurrentMarketType)){
                        List<FundInfo> list = result.getData();
                        // An empty list returns here, leaving the previous market fund on screen.
                        if (null == list || list.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if (null != list.get(i)
                                    && TradeUtils.marketToByte(mCurrentMarketType) ==list.get(i).market) {
                                mCurrMarketAccountFund = list.get(i);
                                updateSubMarketFundViews();
                                updateMarginDebtViews(mCurrMarketAccountFund);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Sums per-market interest converted with the summary fund's rates: market 48 uses rmbRate, 50
     * uses hkdRate and 49 uses usdRate, and other markets add nothing. For example, 10 at hkdRate
     * 1 plus 2 at usdRate 7.8 gives 25.6; an empty list gives 0.
     */
    private double getSumInterest(FundInfo sumAccountFund,List<FundInfo> list){
        double interest = 0;
        for (FundInfo fund: list) {
            if(fund.market == 48){
                interest += fund.interest * sumAccountFund.rmbRate;
            }else if(fund.market == 50){
                interest += fund.interest * sumAccountFund.hkdRate;
            }else if(fund.market == 49){
                interest += fund.interest * sumAccountFund.usdRate;
            }
        }
        return interest;
    }

    /**
     * Skipped for unregistered users. The first MarginInfo of a successful answer feeds
     * updateMarginViews, and an empty answer leaves the margin rows unchanged.
     */
    private void loadUserMVInfo() {
        if (!mUserManager.isRegistered()) return;

        mTradeManager.queryUserMarketValue(new DataCallback<List<MarginInfo>>() {
            @Override
            public void onResult(DataResult<List<MarginInfo>> result) {
                TradeLog.logDebug(TAG, "queryUserMVInfo - retCode = " + result.getCode());

                if (!isAdded()) return;

                if (result.isEmptyResult() && result.getData() != null
                        && result.getData().size() > 0) {
                    MarginInfo marginInfo = result.getData().get(0);
                    updateMarginViews(marginInfo);
                }
            }
        });
    }

    /**
     * Fills the rows from the summary fund. Most rows are written only in the combined view;
     * outside it, only max exposure for margin accounts is written here, and the rest comes from
     * updateSubMarketFundViews.
     */
    private void updateSumFundViews() {
        if (mSumAccountFund != null) {
            FundInfo fundInfo = mSumAccountFund;
            if(TextUtils.equals(mCurrentMarketType,"")){
                mTextAccountNetFunds.setText(CommonUtils.formatPrice(fundInfo.netAssets));
                setFundText(mStockValue, CommonUtils.formatPrice(fundInfo.stockValue));
                // Negative available cash is shown as 0.
                setFundText(mCashAbleFunds, CommonUtils.formatPrice(fundInfo.availableCash > 0 ? fundInfo.availableCash : 0));
                setFundText(mFrozenFunds, CommonUtils.formatPrice(fundInfo.frozenFunds));

                if (mCurrentAccountType == 1) {
                    setFundText(mMarginValue, CommonUtils.formatPrice(fundInfo.marginValue));
                }

                // Normal accounts use totalAssets - debt, and margin accounts also subtract the
                // smaller of marginValue and creditValue. For example, 10000 - 2000 - min(3000,
                // 5000) gives 5000; a negative result is shown as 0.
                double availableFunds;
                if (mCurrentAccountType == 0) {
                    availableFunds = fundInfo.totalAssets - fundInfo.debt;
                } else {
                    availableFunds = fundInfo.totalAssets - fundInfo.debt - Math.min(
                            fundInfo.marginValue, fundInfo.creditValue);
                }
                setFundText(mAvailableFunds, CommonUtils.formatPrice(
                        availableFunds > 0 ? availableFunds : 0));

                setFundText(mGMLXELayout, CommonUtils.formatPrice(fundInfo.totalAssets));
            }
            if (mCurrentAccountType == 1) {
                setFundText(mMaxExposure, CommonUtils.formatPrice(fundInfo.maxExposure));
            }
        }
    }
    /**
     * Shows the same figures from the market fund, plus the margin call for margin accounts, and
     * any type other than 0 uses the margin formula for available funds. It ends by recomputing
     * profit and loss against the new fund, and is called only after mCurrMarketAccountFund is
     * set.
     */
    private void updateSubMarketFundViews(){
        FundInfo fundInfo = mCurrMarketAccountFund;

        mTextAccountNetFunds.setText(CommonUtils.formatPrice(fundInfo.netAssets));
        setFundText(mStockValue, CommonUtils.formatPrice(fundInfo.stockValue));
        setFundText(mCashAbleFunds, CommonUtils.formatPrice(fundInfo.availableCash > 0 ? fundInfo.availableCash : 0));
        setFundText(mFrozenFunds, CommonUtils.formatPrice(fundInfo.frozenFunds));
        if(mCurrentAccountType == 1){
            setFundText(mMarginValue, CommonUtils.formatPrice(fundInfo.marginValue));

            setFundText(mMarginCall, CommonUtils.formatPrice(fundInfo.marginCall));
        }
        double availableFunds = fundInfo.totalAssets - fundInfo.debt;
        if(mCurrentAccountType != 0) {
            availableFunds = fundInfo.totalAssets - fundInfo.debt - Math.min(
                    fundInfo.marginValue, fundInfo.creditValue);
        }
        setFundText(mAvailableFunds, CommonUtils.formatPrice(
                availableFunds > 0 ? availableFunds : 0));

        setFundText(mGMLXELayout, CommonUtils.formatPrice(fundInfo.totalAssets));
        updateHoldViews();
    }

    private void updateMarginDebtViews(FundInfo fund){
        if(fund == null){
            return;
        }
        // The debt is marginLoan - repayment + stockCredit - interest, and zero or above shows
        // 0.00 in both rows. Below zero, the debt row shows its absolute value and the credit row
        // shows |debt - interest|. For example, a loan of -1000 with interest 50 gives -1050,
        // shown as 1050.00, and the credit row shows 1100.00.
        double debet = fund.marginLoan - fund.repayment + fund.stockCredit - fund.interest;
        if(debet>=0){
            setFundText(mMarginCreditValue, "0.00");
            setFundText(mMarginDebt, "0.00");
        }else {
            setFundText(mMarginCreditValue, CommonUtils.formatPrice(Math.abs(debet - fund.interest)));
            setFundText(mMarginDebt, CommonUtils.formatPrice(Math.abs(debet)));
        }
    }

    /**
     * Shows the tag beside the margin ratio. Below 110 it uses the fund_margin_safe text, colour
     * and background; from 110 up to but not including 120 the risk set; and 120 and above the
     * danger set.
     */
    private void updateMarginViews(MarginInfo marginInfo) {

        mMarginProportion.findViewById(R.id.text_overview_tag).setVisibility(View.VISIBLE);
        TextView textView = (TextView) mMarginProportion.findViewById(R.id.tv_tag);
        textView.setVisibility(View.VISIBLE);
        if(marginInfo.maintenanceRatio<110){
            textView.setText(getString(R.string.fund_margin_safe));
            textView.setTextColor(getResources().getColor(R.color.color_margin_safe));
            textView.setBackgroundResource(R.drawable.up_hk_bg_text_margin_safe);
        }else if(marginInfo.maintenanceRatio <120){
            textView.setText(getString(R.string.fund_margin_risk));
            textView.setTextColor(getResources().getColor(R.color.color_margin_risk));
            textView.setBackgroundResource(R.drawable.up_hk_bg_text_margin_risk);
        }else {
            textView.setText(getString(R.string.fund_margin_danger));
            textView.setTextColor(getResources().getColor(R.color.color_margin_danger));
            textView.setBackgroundResource(R.drawable.up_hk_bg_text_margin_danger);
        }
        // A marginRate of 0 shows a formatted zero; otherwise maintenanceRatio is shown with a
        // percent sign.
        if (marginInfo.marginRate == 0) {
            setFundText(mMarginProportion, NumberFormatter.format(0));
        } else {
            setFundText(mMarginProportion, CommonUtils.formatPrice(marginInfo.maintenanceRatio)
                    + getString(R.string.percent));
        }
        // In the combined view the margin call is marginCallRate times the summary fund's hkdRate,
        // so 1000 at 0.9 gives 900. Without a summary fund the row is left untouched.
        if(mSumAccountFund != null) {
            if (TextUtils.equals(mCurrentMarketType, "")) {
                setFundText(mMarginCall, CommonUtils.formatPrice(marginInfo.marginCallRate * mSumAccountFund.hkdRate));
            }
        }
    }

    /**
     * 刷新所有子界面
     *
     */
    public void notifySubFragmentReload() {
        // Asks every tab fragment to reload its own data; pull-down calls this after loadData.
        if (mTabFragments != null && mTabFragments.length > 0) {
            for (UPHKTradeBaseFragment fragment : mTabFragments) {
                fragment.reloadData();
            }
        }
    }

    /**
     * Ends the pull-down and loading indicators; called from each fund answer and from a pull-down
     * by an unregistered user.
     */
    private void onComplete() {
        if (mPullToRefreshView != null) {
            mPullToRefreshView.onRefreshComplete();
        }
        stopLoading();
    }

    /**
     * 刷新IPO新股数量：不计入已在新股历史记录中的新股
     */
    private void refreshIPOCount() {
        if ((mCurrentMarketType.equals("") ||
                mCurrentMarketType.equals("K"))) {

            // Counts the subscribable stocks from HoldingStockManager minus every match in the IPO
            // history, so a stock matching several history rows is subtracted each time. For
            // example, 3 stocks with one in the history shows 2. A failed or empty answer, or a
            // count of 0 or less, hides the badge.
            HoldingStockManager.getInstance(mContext).loadStocks(new DataCallback<List<IpoStock>>() {
                @Override
                public void onResult(DataResult<List<IpoStock>> result) {
                    if (!isAdded()) {
                        return;
                    }
                    if (!result.isEmptyResult() || result.getData() == null || result.getData().size() <= 0) {
                        mIPOCountView.setVisibility(View.GONE);
                        return;
                    }
                    mIPOCountView.setVisibility(View.VISIBLE);

                    List<IpoStock> all = result.getData();

                    int count = all.size();

                    // While hisList is still null, every returned stock is counted.
                    if (all != null && hisList != null) {
                        for (IpoStock ipoStock : all) {
                            for (IpoInfo ipoInfo : hisList) {
                                if (ipoStock.code.equals(ipoInfo.stockCode)) {
                                    count--;
                                }
                            }
                        }
                    }
                    if (count > 0) {
                        mIPOCountView.setText(String.valueOf(count));
                    } else {
                        mIPOCountView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Unregistered users only get the indicator stopped; otherwise the funds reload and each tab
     * reloads its own data.
     */
    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase view) {
        if (!mUserManager.isRegistered()) {
            onComplete();
            return;
        }

        loadData();
        notifySubFragmentReload();
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase view) {
    }

    /**
     * A changed order in the order tab reloads the funds and the holding registration.
     */
    @Override
    public void onEntrustModified() {
        loadData();
    }

    /**
     * Keeps every holding in the combined view, or only those TradeUtils.matchesMarket accepts for
     * the current market, then recomputes profit and loss. A null list leaves the previous
     * holdings in place.
     */
    @Override
    public void onHoldingStockChange(List<StockInfo2> holdingList) {
        if (!isAdded()) {
            return;
        }
        if (holdingList != null) {
            List<StockInfo2> filterStocks = new ArrayList<>();
            if(TextUtils.equals(mCurrentMarketType,"")){
                filterStocks.addAll(holdingList);
            }else {
                for (StockInfo2 info : holdingList) {
                    if (TradeUtils.matchesMarket(info, mCurrentMarketType)) {
                        filterStocks.add(info);
                    }
                }
            }

            mHoldingList.clear();
            mHoldingList.addAll(filterStocks);

            updateHoldViews();
        }
    }
}
