/*
 * Shows the AH-share list fetched from the quote service, sorted by the premium column header,
 * with pull-down refresh and taps that open a stock list or search. initView wires the views and
 * starts the first list request and the exchange-rate lookup. After that, the header click,
 * pull-down refresh and onResume drive the screen. The rate arrives through a storage listener and
 * is posted to handler, which passes it to the adapter. The shared mSortType field carries the
 * current sort flag from the header toggle into each request.
 */
package com.zalronor.securities.market.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.activity.UPHKBaseActivity;
import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.market.L2StateManager;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketAHListAdapter;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.model.AhResult;

import java.util.ArrayList;

/**
 * AH股涨跌幅对比
 */
public class MarketAHRiseFallActivity extends UPHKBaseActivity implements View.OnClickListener , MarketAHListAdapter.OnAHItemClickListener, UPPullToRefreshBase.OnRefreshListener<RecyclerView> {

    /**
     * Read from the launching intent's "title" extra; null or empty falls back to the default AH
     * title string in initActivityTitle.
     */
    private String mActivityTitle = null;
    private UPPullToRefreshRecyclerView mListView;
    /**
     * The what value of the exchange-rate message that getRmbCentralParit sends and handler
     * checks.
     */
    public static final int TAG_RMB_PARIT = 0;
    private MarketAHListAdapter mAdapter;
    /**
     * Sort flag sent with every list request: 1 shows the descending icon and 2 the ascending
     * icon; the header click toggles between them.
     */
    private int mSortType;
    private TextView mPremiumTv,mBMPTipTv;
    private TextView mTvL2; //一级还是二级
    private View mLoadingView; //正在加载中...

    /**
     * Created as an activity field on the main thread, so this handler uses the main looper and
     * setParit runs on the UI thread whatever thread sends the rate. msg.obj must be a Float or
     * the cast throws.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAG_RMB_PARIT  && mAdapter != null){
                mAdapter.setParit((Float) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent()) {
            mActivityTitle = getIntent().getStringExtra("title");
        }
        setContentView(R.layout.market_rise_fall_ah_activity);
        initView();
    }

    private void initView() {
        mLoadingView = findViewById(R.id.market_loading_view);
        mListView = findViewById(R.id.market_stock_list);
        mListView.setOnRefreshListener(this);
        // The list stays hidden until the first successful response makes it visible.
        mListView.setVisibility(View.GONE);
        mBMPTipTv = findViewById(R.id.bmp_tip_tv);
        mTvL2 = findViewById(R.id.tv_lv2);
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MarketAHListAdapter(this,true);
        mAdapter.setItemListener(this);
        mListView.getRefreshableView().setAdapter(mAdapter);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        findViewById(R.id.ll_lv2).setOnClickListener(this);
        initActivityTitle();
        initListTitleView();
        // The first request reads mSortType, so initListTitleView must run before requestData.
        requestData();
        getRmbCentralParit();
    }

    private void initActivityTitle() {
        TextView activityTitle = (TextView) findViewById(R.id.activity_title);
        if(TextUtils.isEmpty(mActivityTitle)){
            activityTitle.setText(getString(R.string.market_ah_text));

        }else{
            activityTitle.setText(mActivityTitle);
        }
    }


    private void initListTitleView(){
        mPremiumTv = findViewById(R.id.tv5);
        mPremiumTv.setTag(1);
        mPremiumTv.setOnClickListener(mListTitleClickListener);
        // Starts in descending order (flag 1) and draws the matching icon at the right of the
        // header.
        mSortType = 1;
        mPremiumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
    }

    /**
     * Registers a storage listener for the exchange rate. When the result passes the isEmptyResult
     * check, its data is wrapped in a Message with what TAG_RMB_PARIT and sent to handler, which
     * is how it reaches the adapter on the main thread.
     */
    private void getRmbCentralParit() {
        /**
         * 获取人行兑换价格
         */
        StorageFacade.addListener(this, new DataCallback() {
            @Override
            public void onResult(final DataResult data) {
                if (data.isEmptyResult()) {
                    Message msg=Message.obtain();
                    msg.what = TAG_RMB_PARIT;
                    msg.obj = data.getData();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void requestData() {
        // Built fresh for every call, so a header toggle takes effect on the next fetch: limit 7
        // rows, flag set to the current mSortType.
        final QueryParams queryParams = new QueryParams(0, null);
        queryParams.setLimit(7);
        queryParams.setFlag(mSortType);
        queryParams.setModeFromFlag(true);
        QuoteFacade.requestAHStockList(this, queryParams, new QuoteCallback() {
            @Override
            public void onResult(final QuoteResponse response) {
                //停止数据加载
                mLoadingView.setVisibility(View.GONE);
                // The loading view is hidden for either outcome. On success the list is shown and
                // the adapter gets the rows; otherwise showErrorView runs. The pull-to-refresh
                // indicator is stopped after both branches.
                if (response.isSuccess()) {
                    mListView.setVisibility(View.VISIBLE);
                    if(mAdapter != null){
                        mAdapter.setData(response.getAHStockList());
                    }
                } else {
                    showErrorView();
                }
                //停止下拉刷新
                mListView.onRefreshComplete();
            }
        });
    }

    private void showErrorView() {
        if(mListView.getVisibility() == View.VISIBLE){

        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
        // Without a network the refresh is ended at once so the indicator stops, and nothing is
        // fetched. Otherwise both the list and the exchange rate are fetched again.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // 没网络时，显示toast，并隐藏上拉加载。
            Toast.makeText(this, R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
            return;
        }else{
            requestData();
            getRmbCentralParit();
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase<RecyclerView> refreshView) {
    }

    @Override
    public void onAHItemClick(final ArrayList<AhResult> stockList, final int position) {
        // Passes the whole converted list rather than one row, so the opened screen starts at the
        // tapped position and can move through every AH stock.
        MarketNavigator.openStockList(this, MarketFormatter.convertToStockList(stockList), position);
    }

    @Override
    public void onClick(final View view) {
        if(view.getId() == R.id.back_btn){
            finish();
        }else if(view.getId() == R.id.search_btn){
            MarketNavigator.openSearch(this);
        }else if(view.getId() == R.id.ll_lv2){
            // The level-2 area opens a fixed market page through the in-app router.
            UrlRouter.openLink(this, "https://app.securities.example/market");
        }
    }

    private TextView.OnClickListener mListTitleClickListener = new TextView.OnClickListener() {
        @Override
        public void onClick(final View v) {
            TextView textView = (TextView) v;
            // Toggles the flag. For example, 1 becomes 2, which shows the ascending icon and
            // refetches in that order; any value other than 2 becomes 2.
            if (mSortType == 2) {
                mSortType = 1;
            } else {
                mSortType = 2;
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            requestData();
        }
    };

    /**
     * Maps the sort flag to a header icon: 2 gives ascending, 1 descending, and anything else the
     * neutral icon.
     */
    private Drawable getSortDrawable(final int sortType) {
        if (sortType == 2) {
            return getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        } else if (sortType == 1) {
            return getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else {
            return getResources().getDrawable(R.drawable.market_icon_sort_default);
        }
    }

    /**
     * Runs from onResume so the L2 label reflects login state after returning from another screen.
     * When logged out, tapping the label opens the URL from UrlConfig.getMarketUrl(0).
     */
    private void resetL2TextStatus() {
        // 登录了，就隐藏“L2”的文字
        if (L2StateManager.isLoggedIn()) {
            mTvL2.setVisibility(View.GONE);
        } else {
            mTvL2.setVisibility(View.VISIBLE);
            // Each resume while logged out sets a new listener, replacing the previous one.
            mTvL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(MarketAHRiseFallActivity.this, UrlConfig.getMarketUrl(0));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetL2TextStatus();
    }
}
