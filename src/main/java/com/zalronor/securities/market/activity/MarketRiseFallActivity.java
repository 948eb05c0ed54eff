/*
 * Ranked stock list screen: a rise or fall list, or an amount list when the business value is 100.
 * The list type, business and title come from the launching Intent or its Uri. The matching list
 * adapter is wrapped in a proxy adapter that can carry a footer. Quotes are requested through
 * QuoteFacade using the sort column and direction picked in the header. Each response fills the
 * adapter and mDataList, which item clicks use to open the stock list. onResume re-checks login
 * and L2 state to show or hide the footer and the L2 prompt.
 */
package com.zalronor.securities.market.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.L2StateManager;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketAmountListAdapter;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketProxyAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.listener.ItemClickListener;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌幅列表页面
 */
public class MarketRiseFallActivity extends UPHKBaseActivity implements View.OnClickListener, MarketBaseRecyclerAdapter.OnItemClickListener,
    ItemClickListener, UPPullToRefreshBase.OnRefreshListener<RecyclerView> {

    /** 涨幅榜 */
    private boolean mIsRiseType = false;
    /** 请求响应页面的业务 */
    private int mBusiness = 0;
    private String mActivityTitle = null;//顶部的标题

    private View mLoadingView;
    private UPPullToRefreshRecyclerView mListView;
    private TextView mSortColumnView;
    private TextView mNowPriceView;
    private TextView mChangeRatioView;
    private TextView mBMPTipTv;

    /* 提示开通LV2 */
    private TextView mTvL2;
    private LinearLayout mLayoutL2;

    private MarketProxyAdapter mProxyAdapter;
    private MarketRiseFallListAdapter mAdapter;
    private MarketAmountListAdapter mAmountAdapter;
    private List<StockQuote> mDataList;
    /** 排序类型 */
    private int mSortType;
    private View mFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            if (getIntent().getData() != null) {//通过Uri启动
                // When the screen is launched from a Uri, only the type query value is read ("1"
                // means rise); business stays 0 and the title stays null, so the rise/fall adapter
                // and the default title are used.
                String type = getIntent().getData().getQueryParameter("type");
                mIsRiseType = "1".equals(type);
            } else {
                // When the screen is launched with extras, the boolean type, the business code and
                // the optional title are read.
                mIsRiseType = getIntent().getBooleanExtra("type", false);
                mBusiness = getIntent().getIntExtra("business", 0);
                mActivityTitle = getIntent().getStringExtra("title");
            }
        }
        setContentView(R.layout.market_rise_fall_activity);
        initView();
    }

    private void initView() {
        mLoadingView = findViewById(R.id.market_loading_view);
        mListView = (UPPullToRefreshRecyclerView) findViewById(R.id.market_stock_list);
        mListView.setOnRefreshListener(this);
        // The list stays hidden until a successful response arrives; the loading view covers it
        // meanwhile.
        mListView.setVisibility(View.GONE);

        mBMPTipTv = (TextView) findViewById(R.id.bmp_tip_tv);
        mTvL2 = (TextView) findViewById(R.id.tv_lv2);
        mLayoutL2 = (LinearLayout) findViewById(R.id.ll_lv2);

        final RecyclerView listView = mListView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        // Only one of mAmountAdapter and mAdapter is created, and requestData checks both for null
        // before it hands data to one of them.
        if (mBusiness == 100) {
            mAmountAdapter = new MarketAmountListAdapter(this, true);
            mAmountAdapter.setOnItemClickListener(this);
            mProxyAdapter = new MarketProxyAdapter(mAmountAdapter);
        } else {
            mAdapter = new MarketRiseFallListAdapter(this, true);
            mAdapter.setOnItemClickListener(this);
            mProxyAdapter = new MarketProxyAdapter(mAdapter);
        }

        // This must run after mProxyAdapter exists, because it may add the footer to it.
        resetAdapterStatus();
        listView.setAdapter(mProxyAdapter);

        mProxyAdapter.setOnItemClickListener(this);


        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        // initListTitleView sets mSortColumnView and mSortType, which requestData reads, so it has
        // to run before the first request.
        initActivityTitle();
        initListTitleView();
        requestData();
    }

    private void initActivityTitle() {
        TextView titleView = (TextView) findViewById(R.id.activity_title);
        if (TextUtils.isEmpty(mActivityTitle)) {
            // A null or empty title falls back to the rise or fall string, chosen by mIsRiseType.
            titleView.setText(mIsRiseType ? R.string.market_top_rise : R.string.market_top_fall);
        } else {
            titleView.setText(mActivityTitle);
        }
    }

    private void initListTitleView() {
        mNowPriceView = (TextView) findViewById(R.id.market_title_now_price);
        mNowPriceView.setTag(1);
        mChangeRatioView = (TextView) findViewById(R.id.market_title_change_ratio);
        mChangeRatioView.setTag(2);
        mChangeRatioView.setOnClickListener(mListTitleClickListener);

        // In the amount list the price header has no click listener, so only the other column can
        // change the sort.
        if (mBusiness == 100) {
            mNowPriceView.setText(getString(R.string.market_title_now_price_and_ratio));
            mChangeRatioView.setText(getString(R.string.market_title_amount));
            mNowPriceView.setOnClickListener(null);
        } else {
            mNowPriceView.setText(getString(R.string.market_title_now_price)); //现价
            mChangeRatioView.setText(getString(R.string.market_title_change_ratio)); //涨跌幅
            mNowPriceView.setOnClickListener(mListTitleClickListener);
            mNowPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }

        // The change-ratio column is the starting sort column. It starts at 2 (descending icon)
        // for the rise list and 1 (ascending icon) for the fall list.
        mSortColumnView = mChangeRatioView;
        mSortType = mIsRiseType ? 2 : 1;
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
    }

    private void requestData() {
        QueryParams p;
        // The amount list always asks for QueryParams type 2 with limit 5. Other lists send the
        // business as the code, and the limit value depends on which column is sorted, so a header
        // click changes both the limit and the flag.
        if(mBusiness == 100){
            p = new QueryParams(2, null);
            p.setLimit(5);
        }else{
            p = new QueryParams(0, null);
            p.setCode(mBusiness);
            //按现价排序
            if (mSortColumnView == mNowPriceView) {
                p.setLimit(6);
            } else {
                p.setLimit(1);
            }
        }
        p.setFlag(mSortType);
        // mSortType is sent as the flag, so the server returns rows already ordered by the
        // header's current direction.
        p.setModeFromFlag(false);
        QuoteFacade.requestType2Stock(this, p, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // The loading view is hidden and onRefreshComplete is called on success and
                // failure alike, so neither the first load nor a pull-down leaves a spinner
                // running.
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    mListView.setVisibility(View.VISIBLE);
                    // mDataList keeps the response; for business 100 it is replaced by the filtered list.
                    mDataList = response.getStockList();
                    if (mBusiness == 100 && mAmountAdapter != null) {
                        setAmountAdapter(response.getStockList());
                    } else if (mAdapter != null) {
                        mAdapter.setData(response.getStockList());
                    }
                } else {
                    showErrorView();
                }
                mListView.onRefreshComplete();
            }
        });
    }

    //成交额，过滤掉均价为0的数据
    private void setAmountAdapter(List<StockQuote> data) {
        // Each quote's avgPrice is formatted and kept only when the text is not "0". A null or
        // empty input gives an empty list.
        List<StockQuote> filterList = new ArrayList<>();
        if (null != data && !data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                StockQuote quote = data.get(i);
                String valueStr = NumberFormatUtil.format(quote.avgPrice);
                if (!TextUtils.equals(valueStr, "0")) {
                    filterList.add(quote);
                }
            }
        }
        // mDataList is replaced so that click positions in onItemClick line up with the filtered
        // rows the adapter shows.
        mDataList = filterList;
        mAmountAdapter.setData(filterList);
    }

    private void showErrorView() {
        if (mListView.getVisibility() == View.VISIBLE) {
            return;
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        // With no network the refresh ends at once with a toast and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.up_base_ui_network_error_toast);
            refreshView.onRefreshComplete();
            return;
        }
        requestData();
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> items, int position) {
        // This overload receives the item list from the adapter itself, so it does not depend on
        // mDataList.
        MarketNavigator.openStockList(this, items, position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.search_btn) {
            MarketNavigator.openSearch(this);
        }
    }

    /**
     * Maps a sort state to the header icon: 2 is descending, 1 is ascending, and any other value,
     * such as 0, is the neutral icon.
     */
    private Drawable getSortDrawable(int sortStatus) {
        if (sortStatus == 2) {
            return getResources().getDrawable(R.drawable.market_icon_sort_descend);
        }
        if (sortStatus == 1) {
            return getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        }
        return getResources().getDrawable(R.drawable.market_icon_sort_default);
    }

    /**
     * The header click handler clicked header listener. Clicking the active column flips its
     * direction (2 to 1, or 1 to 2). Clicking the other column resets the old column's icon to
     * neutral and starts the new column at 2. Either way the clicked header becomes the sort
     * column and the list is requested again.
     */
    private View.OnClickListener mListTitleClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mSortColumnView == v) {
                if (mSortType == 2) {
                    mSortType = 1;
                } else {
                    mSortType = 2;
                }
            } else {
                //恢复之前的状态
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                mSortType = 2;
            }
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = (TextView) v;
            requestData();
        }
    };

    /**
     * 重置L2的提示文案
     */
    private void resetL2TextStatus() {
        //7、8、9业务：未开通美股L2提示
        if (mBusiness == 7 || mBusiness == 7
            || mBusiness == 8 || mBusiness == 8
            || mBusiness == 9) {
            //需要判断是否开通L2
            if (!L2StateManager.isL2Authorized()) {
                // In the 7/8/9 branch the prompt shows only while L2 is not authorized, and its
                // link uses getMarketUrl(1). In the other branch it shows only while the user is
                // logged out, and its link uses getMarketUrl(0).
                mTvL2.setText(getString(R.string.market_l2_main_buy_l2_us));
                mLayoutL2.setVisibility(View.VISIBLE);
                mTvL2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openLink(MarketRiseFallActivity.this, UrlConfig.getMarketUrl(1));
                    }
                });
            } else {
                mLayoutL2.setVisibility(View.GONE);
            }
        } else {
            //港股
            boolean isLogin = L2StateManager.isLoggedIn();
            //未登录增加尾部提示
            if (!isLogin) {
                mTvL2.setText(getString(R.string.market_l2_main_buy_l2_hk));
                mLayoutL2.setVisibility(View.VISIBLE);
                mTvL2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openLink(MarketRiseFallActivity.this, UrlConfig.getMarketUrl(0));
                    }
                });
            } else {
                mLayoutL2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置尾部L2tip提示
     */
    private void resetAdapterStatus() {
        //7、8、9业务：未开通美股L2提示
        if (mBusiness == 7 || mBusiness == 7
            || mBusiness == 8 || mBusiness == 8
            || mBusiness == 9) {
            //需要判断是否开通L2
            if (!L2StateManager.isL2Authorized()) {
                //未开通L2增加尾部提示
                if (mFooterView == null) {
                    // The footer is inflated and added only while mFooterView is null, so it is
                    // never added twice.
                    mFooterView = LayoutInflater.from(this).inflate(R.layout.market_stock_list_footer, null, false);
                    // Both branches follow one pattern: add the footer when the prompt condition
                    // holds, remove it otherwise.
                    mProxyAdapter.addFooterView(mFooterView);
                }
            } else {
                if (mFooterView != null) {
                    mProxyAdapter.removeFooterView(mFooterView);
                    // Clearing the reference after removal lets a later call inflate and add a
                    // fresh footer if the condition returns.
                    mFooterView = null;
                }
            }
        } else {
            //港股
            boolean isLogin = L2StateManager.isLoggedIn();
            //未登录增加尾部提示
            if (!isLogin) {
                if (mFooterView == null) {
                    mFooterView = LayoutInflater.from(this).inflate(R.layout.market_stock_list_footer, null, false);
                    mProxyAdapter.addFooterView(mFooterView);
                }
            } else {
                if (mFooterView != null) {
                    mProxyAdapter.removeFooterView(mFooterView);
                    mFooterView = null;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks run on every resume, so a change in login or L2 state made on another screen
        // is reflected when the user returns.
        resetAdapterStatus();
        resetL2TextStatus();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
        // Clicks before the first response, or after a filter that removed every row, are ignored.
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        MarketNavigator.openStockList(this, (ArrayList<StockQuote>) mDataList, position);
    }
}
