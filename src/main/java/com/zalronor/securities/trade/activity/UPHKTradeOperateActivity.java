/*
 * Shows four trade pages (trading, cancel order, modify order, query) in a tabbed ViewPager, one
 * page per title in the tab-title string array, with the title index choosing the fragment. Every
 * page gets the market type from the base activity, and the trading page also gets a stock taken
 * from the intent. The title-bar refresh button shows only on page 0. A tap reloads the current
 * fragment and swaps the button for a progress bar until that fragment reports success or a
 * 10-second handler message fires. mCurrentPage, updated by the pager callbacks, picks which
 * fragment the refresh and scroll events reach.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronor.securities.base.util.KeyboardUtils;
import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKTradePagerAdapter;
import com.zalronor.securities.trade.util.TradeUtils;
import com.zalronor.securities.trade.fragment.UPHKQueryFragment;
import com.zalronor.securities.trade.fragment.UPHKStockEntrustFragment;
import com.zalronor.securities.trade.fragment.UPHKStockTradeFragment;
import com.zalronor.securities.trade.fragment.UPHKTradeBaseFragment;
import com.velrodor.hk.trade.data.model.StockInfo2;

public class UPHKTradeOperateActivity extends UPHKTradeBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, UPHKTradeBaseFragment.OnLoadSuccessedListener {

    // 交易Tab下标
    public static final int TAB_TRANSACTION = 0;

    // 取消订单Tab下标
    public static final int TAB_CANCEL_ORDER = 1;

    // 修改订单Tab下标
    public static final int TAB_MODIFY_ORDER = 2;

    // 查询Tab下标
    public static final int TAB_QUERY = 3;

    private static final String TAG = "UPHKTradeOperateActivity";

    private static final int MSG_STOPLOADING = 1001;

    private UPTabLayout mTradeTabs;

    private ViewPager mTradePager;

    private ImageView mBtnRefresh;

    private ProgressBar mProgress;

    private Handler mHandler;

    private UPHKTradePagerAdapter mViewPagerAdapter;

    private int mCurrentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws
        // an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_trade);
        initView();
    }

    private void initView() {
        // This runs first because it creates mHandler, which onPageSelected and showLoading use
        // once the pager is live.
        setupActionBar();

        mTradeTabs = findViewById(R.id.trade_tabs);
        mTradePager = findViewById(R.id.trade_pager);
        // A limit of 3 keeps all four pages alive, so switching tabs does not destroy and rebuild
        // their fragments.
        mTradePager.setOffscreenPageLimit(3);
        mViewPagerAdapter = new UPHKTradePagerAdapter(getSupportFragmentManager());
        String[] tabTitles = getResources().getStringArray(R.array.account_trade_tab_title);
        for (int i = 0; i < tabTitles.length; i++) {
            mViewPagerAdapter.addFragment(tabTitles[i], getFragment(i));
        }
        mTradePager.setAdapter(mViewPagerAdapter);
        mTradeTabs.setupWithViewPager(mTradePager);
        mTradePager.addOnPageChangeListener(this);

        // The page listener is already added, so jumping to the query tab runs onPageSelected and
        // hides the refresh button.
        if (getIntent().hasExtra("operate") && "query".equals(getIntent().getStringExtra("operate"))) {
            mTradePager.setCurrentItem(TAB_QUERY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTradePager != null) {
            mTradePager.removeOnPageChangeListener(this);
            mTradePager = null;
        }
    }

    private void setupActionBar() {
        setTitleBarColor(R.color.fz_common_main_color);
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        TextView tvTitle = findViewById(R.id.action_title);
        // The title reads as the trade string, a dash, then the display name of the current
        // market.
        tvTitle.setText(getResources().getString(R.string.trade) + "-"
                + TradeUtils.marketDisplayName(this, mCurrentMarketType));

        mBtnRefresh = findViewById(R.id.action_refresh_btn);
        mBtnRefresh.setVisibility(View.VISIBLE);
        mBtnRefresh.setOnClickListener(this);

        mProgress = findViewById(R.id.action_progress);
        initHandler();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, position is the left-hand visible page, so mCurrentPage can briefly
        // differ from the selected page.
        mCurrentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        // Only the trading page offers refresh; leaving it also cancels any pending 10-second
        // stop-loading message.
        if (position == 0) {
            showRefreshBtn();
        } else {
            hideRefreshBtn();
            mHandler.removeMessages(MSG_STOPLOADING);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The keyboard is hidden on every scroll-state change, including the start of a drag,
        // before the state reaches the current fragment.
        KeyboardUtils.hideKeyboard(this);
        if (mViewPagerAdapter != null) {
            // The cast holds because getFragment only ever builds UPHKTradeBaseFragment
            // subclasses. The page used is mCurrentPage, as last reported by onPageScrolled or
            // onPageSelected.
            UPHKTradeBaseFragment f = (UPHKTradeBaseFragment) mViewPagerAdapter.getFragment(mCurrentPage);
            if (f != null) {
                f.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Each page's Bundle always carries "market_type"; the remaining keys depend on the tab index.
     */
    private UPHKBaseFragment getFragment(int pagePosition) {
        UPHKTradeBaseFragment fragment = null;
        Bundle data = new Bundle();
        data.putString("market_type", mCurrentMarketType);

        switch (pagePosition) {
            case TAB_TRANSACTION:
                fragment = new UPHKStockTradeFragment();
                StockInfo2 stockInfo = null;
                // A parcelable "stock" extra wins over a URI; from a URI like "?code=00700", only
                // code is set, and name and setCode stay null.
                if (getIntent().hasExtra("stock")) {
                    stockInfo = getIntent().getParcelableExtra("stock");
                } else if (getIntent().getData() != null) {
                    stockInfo = new StockInfo2();
                    stockInfo.stockName = getIntent().getData().getQueryParameter("name");
                    stockInfo.code = getIntent().getData().getQueryParameter("code");
                    stockInfo.setCode = getIntent().getData().getQueryParameter("setCode");
                }
                if (stockInfo != null) {
                    data.putParcelable("stock", stockInfo);
                }
                break;
            case TAB_CANCEL_ORDER:
                fragment = new UPHKStockEntrustFragment();
                // Cancel and modify share one fragment class and differ only by this fragment_type
                // value, 100 here and 101 below.
                data.putInt("fragment_type", 100);
                break;
            case TAB_MODIFY_ORDER:
                fragment = new UPHKStockEntrustFragment();
                data.putInt("fragment_type", 101);
                break;
            case TAB_QUERY:
                // 查询界面
                fragment = new UPHKQueryFragment();
        }
        fragment.setArguments(data);
        // The activity listens to every page, so onLoadSuccessed can come from any fragment, not
        // only the one being refreshed.
        fragment.setOnLoadSuccessedListener(this);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_refresh_btn) {
            if (mViewPagerAdapter != null) {
                UPHKTradeBaseFragment f = (UPHKTradeBaseFragment) mViewPagerAdapter.getFragment(mCurrentPage);
                if (f != null) {
                    // The progress bar is shown before reloadData, so a success callback that
                    // arrives during the call still restores the button.
                    showLoading();
                    f.reloadData();
                }
            }
        }
    }

    @Override
    public void onLoadSuccessed(UPHKTradeBaseFragment fragment) {
        // showRefreshBtn acts only on page 0, so a late callback from another page changes nothing
        // there.
        showRefreshBtn();
    }

    private void showLoading() {
        mBtnRefresh.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        // Clearing any earlier message first means repeated taps restart the 10000 ms window
        // instead of stacking timeouts.
        mHandler.removeMessages(MSG_STOPLOADING);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_STOPLOADING), 10000);
    }

    private void showRefreshBtn() {
        // Without this check, the timeout or a load callback would bring the button back on tabs
        // that hide it.
        if (mCurrentPage == 0) {
            mBtnRefresh.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    private void hideRefreshBtn() {
        mBtnRefresh.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    private void initHandler() {
        // A Handler built without a Looper binds to the calling thread; here that is the main
        // thread, because onCreate reaches this.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_STOPLOADING) {
                    showRefreshBtn();
                }
            }
        };
    }
}
