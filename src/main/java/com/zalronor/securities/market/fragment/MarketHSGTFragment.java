/*
 * Drives the Stock Connect market screen: four fund-flow panels, an AH stock list with a header
 * row, and two rise/fall tab pagers. startRefreshData starts three data sources and
 * stopRefreshData stops them. Fund data is polled over HTTP every 3 s, the AH list is requested
 * once per refresh, and the RMB central parity is re-read every hour. Callbacks post Messages
 * tagged by the TAG_ constants to one Handler, which parses the data or updates views and runs the
 * delayed re-polls. A counter of fund requests lets later starts and stops cancel responses that
 * are already in flight. A local broadcast sent on each refresh, and received while the fragment
 * is active, triggers another AH list request.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.base.callback.DataCallback;
import com.zalronor.securities.base.callback.DataResult;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketAHListAdapter;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.view.MarketCustomerListViewpager;
import com.zalronor.securities.market.view.MarketHSGTFundView;
import com.velrodor.base.http.HttpClient;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.model.AhResult;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 沪深港通
 */
public class MarketHSGTFragment extends MarketBaseFragment implements View.OnClickListener, MarketAHListAdapter.OnAHItemClickListener {

    /**
     * Fund data is requested again 3 s after every response, whether or not it succeeded, so
     * polling continues until stopHSGTFundData is called.
     */
    private static final int REFRESH_FUND_DELAY = 3000;
    /**
     * One hour between parity reads: 60 * 60 * 1000 = 3,600,000 ms.
     */
    private static final int REFRESH_PARIT_DELAY = 60 * 60 * 1000;

    /**
     * Message.what values that handleMessage switches on; TAG_LIST_AH is not handled there and is
     * instead passed as the id to mMonitor.cancel.
     */
    public static final int TAG_DELAY_REFRESH_FUND = 0;
    public static final int TAG_DELAY_REFRESH_PARIT = 1;
    public static final int TAG_FUND = 2;
    public static final int TAG_LIST_AH = 7;
    public static final int TAG_RMB_PARIT = 8;

    private MarketHSGTFundView mHgtIndexView;//沪股通资金信息
    private MarketHSGTFundView mSgtIndexView;//深股通资金信息
    private MarketHSGTFundView mGgthIndexView;//港股通（沪市）资金信息
    private MarketHSGTFundView mGgtsIndexView;//港股通（深市）资金信息
    private TextView mTvMoreAH;

    private TextView mTvL2;
    private RecyclerView mAhListView;
    private MarketAHListAdapter mAhAdapter;

    private MarketCustomerListViewpager mGtListViewpager;//沪深港通涨跌列表
    private MarketCustomerListViewpager mGgtListViewpager;//港股通涨跌列表

    /**
     * Built in initView; in this class it is only used to cancel by id when the AH refresh stops.
     */
    private QuoteClient mMonitor;

    /**
     * Incremented by each fund start and stop and compared in the HTTP callback, so only the
     * newest request's response is used; volatile because the callback may read it on another
     * thread.
     */
    private volatile int mFundRequestId;

    /**
     * Created without a Looper argument, so messages run on the thread that constructed the
     * fragment; view updates and re-polls are funnelled through here.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAG_DELAY_REFRESH_FUND:
                    startHSGTFundData();
                    break;
                case TAG_FUND:
                    // obj is the raw response body posted by startHSGTFundData.
                    parseFundJson(msg.obj.toString());
                    break;
                case TAG_DELAY_REFRESH_PARIT:
                    startRmbCentralParit();
                    break;
                case TAG_RMB_PARIT:
                    // The cast requires the parity result to be a Float; any other type throws
                    // ClassCastException here.
                    mAhAdapter.setParit((Float) msg.obj);
                    break;
            }
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_hsgt_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_hsgt_text);
    }

    @Override
    public void initView(View view) {
        // Paired with unregisterLocalReceiver in onDestroy.
        registerLocalReceiver(getContext(), "ACTION_HK_IS_REFRESH");

        mMonitor = new QuoteClient(getContext(),2000);
        mHgtIndexView = view.findViewById(R.id.hgt_view);
        mSgtIndexView = view.findViewById(R.id.sgt_view);
        mGgthIndexView = view.findViewById(R.id.ggt_h_view);
        mGgtsIndexView = view.findViewById(R.id.ggt_s_view);
        mTvMoreAH = view.findViewById(R.id.tv_more_ah);
        mTvMoreAH.setOnClickListener(this);

        mTvL2 = view.findViewById(R.id.tv_lv2);

        mAhListView = view.findViewById(R.id.ah_list);
        mAhListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAhListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mAhListView.setNestedScrollingEnabled(false);
        // Inflated against the list for layout params but not attached; the adapter owns it as the
        // header row.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.market_ah_list_head_view, mAhListView, false);
        mAhAdapter = new MarketAHListAdapter(getContext(), false);
        mAhAdapter.setItemListener(this);
        mAhAdapter.setHeaderView(headerView);
        mAhListView.setAdapter(mAhAdapter);

        setPullToRefreshListener((UPPullToRefreshBase) view.findViewById(R.id.pull_refresh_view));

        mGtListViewpager = view.findViewById(R.id.gt_viewpager);
        mGgtListViewpager = view.findViewById(R.id.ggt_viewpager);

        String[] gtTypeTitles = getResources().getStringArray(R.array.market_gt_sort_title);
        int[] tabFields = new int[]{
                29, 30
        };
        // Same child fragment manager as the second pager; each pager is given its own container
        // id, which keeps their child fragments apart.
        mGtListViewpager.setupTabs(getChildFragmentManager(), gtTypeTitles, tabFields, R.id.gt_customer_viewpager);
        mGtListViewpager.setListener(new MarketCustomerListViewpager.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                // The current tab index is passed on so the full rise/fall page can open on the
                // same tab.
                MarketNavigator.openRiseFallPager(getContext(), 100005, mGtListViewpager.getCurrentPosition());
            }
        });

        String[] ggtTypeTitles = getResources().getStringArray(R.array.market_ggt_sort_title);
        int[] fields = new int[]{
                31, 32
        };
        mGgtListViewpager.setupTabs(getChildFragmentManager(), ggtTypeTitles, fields, R.id.ggt_customer_viewpager);
        mGgtListViewpager.setListener(new MarketCustomerListViewpager.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                MarketNavigator.openRiseFallPager(getContext(), 100006, mGgtListViewpager.getCurrentPosition());
            }
        });
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        super.onLocalReceive(context, intent);
        // mIsActiveState comes from the base class; broadcasts that arrive while inactive are
        // ignored.
        if ("ACTION_HK_IS_REFRESH".equals(intent.getAction()) && mIsActiveState) {
            startRefreshAHData(TAG_LIST_AH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void startRefreshData() {
        // Login state is checked again on each refresh, so logging in or out between refreshes
        // shows or hides the L2 prompt.
        resetL2TextStatus();
        startHSGTFundData();
        startRefreshAHData(TAG_LIST_AH);
        startRmbCentralParit();
        sendLocalBroadcast(getContext(), new Intent("ACTION_HK_IS_REFRESH"));
    }

    @Override
    public void stopRefreshData() {
        stopHSGTFundData();
        stopRefreshAHData(TAG_LIST_AH);
        stopRmbCentralParit();
    }

    @Override
    public void onAHItemClick(ArrayList<AhResult> list, int position) {
        // The position is shifted by one because the header row occupies adapter position 0; e.g.
        // a tap at position 1 opens the list at index 0.
        MarketNavigator.openStockList(getContext(), MarketFormatter.convertToStockList(list), position - 1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more_ah) {
            MarketNavigator.openAhRiseFall(getContext(), getString(R.string.market_ah_text));
        }
    }

    private void resetL2TextStatus() {
        boolean logined = L2StateManager.isLoggedIn();
        if (logined) {
            mTvL2.setVisibility(View.GONE);
        } else {
            mTvL2.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on each refresh while logged out.
            mTvL2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(getContext(),UrlConfig.getMarketUrl(0));
                }
            });
        }
    }

    /**
     * 获取AH股数据
     */
    private void startRefreshAHData(int columnIndex) {
        QueryParams queryParams = new QueryParams(2, null);
        queryParams.setLimit(7);
        queryParams.setFlag(1);
        queryParams.setCount(5);
        queryParams.setModeFromFlag(true);
        QuoteFacade.requestAHStockList(getContext(), queryParams, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse quoteResponse) {
                // The adapter null check guards callbacks that arrive before initView or after it
                // has been cleared.
                if (quoteResponse.isSuccess() && mAhAdapter != null) {
                    mAhAdapter.setData(quoteResponse.getAHStockList());
                }

                // Runs on failure too, so the pull-to-refresh spinner always closes once a
                // response arrives.
                hidePullToRefreshView();
            }
        });
    }

    /**
     * 停止刷新AH股数据
     */
    private void stopRefreshAHData(int columnIndex) {
        mMonitor.cancel(columnIndex);
    }

    /**
     * 请求沪深港通资金数据
     */
    private void startHSGTFundData() {
        // Removing the pending poll first stops a manual refresh from starting a second, parallel
        // 3 s poll chain.
        handler.removeMessages(TAG_DELAY_REFRESH_FUND);
        // Captured in the callback; e.g. start (id 1) and then stop (id 2) makes the id-1 response
        // return early.
        final int requestId = ++mFundRequestId;
        HttpClient.request(HttpRequest.create("https://hgt.quotes.example/NetData.html"), new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                // A stale response neither updates the panels nor schedules another poll, so an
                // older chain ends here.
                if (requestId != mFundRequestId) {
                    return;
                }
                if (response.isSuccess()) {
                    String result = response.readString();
                    Message message = Message.obtain();
                    message.what = TAG_FUND;
                    message.obj = result;
                    handler.sendMessage(message);
                }

                // The next poll is scheduled from the response, so polls never overlap: each one
                // starts 3 s after the previous reply.
                Message message = Message.obtain();
                message.what = TAG_DELAY_REFRESH_FUND;
                handler.sendMessageDelayed(message, REFRESH_FUND_DELAY);
            }
        });
    }

    /**
     * 停止刷新沪深港通资金
     */
    private void stopHSGTFundData() {
        // The pending delayed poll is removed, and a request already in flight is ignored when it
        // responds.
        mFundRequestId++;
        handler.removeMessages(TAG_DELAY_REFRESH_FUND);
    }

    /**
     * 获取人民币中间价
     */
    private void startRmbCentralParit() {
        StorageFacade.addListener(getContext(), new DataCallback() {
            @Override
            public void onResult(DataResult dataResult) {
                if (mAhAdapter != null && dataResult.isEmptyResult()) {
                    Message message = Message.obtain();
                    message.what = TAG_RMB_PARIT;
                    message.obj = dataResult.getData();
                    handler.sendMessage(message);
                }

                // Scheduled whatever the result, so the parity is read again an hour later until
                // stopRmbCentralParit removes the message.
                Message message = Message.obtain();
                message.what = TAG_DELAY_REFRESH_PARIT;
                handler.sendMessageDelayed(message, REFRESH_PARIT_DELAY);
            }
        });
    }

    private void stopRmbCentralParit() {
        // A request already in flight still schedules another refresh when its result arrives.
        handler.removeMessages(TAG_DELAY_REFRESH_PARIT);
    }

    /**
     * 解析沪深港通资金数据
     */
    private void parseFundJson(String json) {
        // Defaults are used for any key missing from the response and for every key read after a
        // JSON error.
        String hlValue = "";
        String hbValue = "";
        String slValue = "";
        String sbValue = "";
        String ghlValue = "";
        String ghbValue = "";
        String sslValue = "";
        String ssbValue = "";

        // Keys come in pairs per market, one "l" and one "b" value each: hl/hb, sl/sb, ghl/ghb and
        // ssl/ssb. For example, {"hl":"1","hb":"2"} fills the first panel and leaves the other
        // three with defaults.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("ghb")) {
                ghbValue = jsonObject.getString("ghb");
            }
            if (jsonObject.has("ssb")) {
                ssbValue = jsonObject.getString("ssb");
            }
            if (jsonObject.has("hl")) {
                hlValue = jsonObject.getString("hl");
            }
            if (jsonObject.has("sl")) {
                slValue = jsonObject.getString("sl");
            }
            if (jsonObject.has("hb")) {
                hbValue = jsonObject.getString("hb");
            }
            if (jsonObject.has("ghl")) {
                ghlValue = jsonObject.getString("ghl");
            }
            if (jsonObject.has("ssl")) {
                sslValue = jsonObject.getString("ssl");
            }
            if (jsonObject.has("sb")) {
                sbValue = jsonObject.getString("sb");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The message may be handled after the fragment is detached, and getString needs an
        // attached fragment, so the panels are only updated while it is added.
        if (!isAdded())
            return;

        mHgtIndexView.setData(getString(R.string.market_hgt_text), hlValue, hbValue);
        mSgtIndexView.setData(getString(R.string.market_sgt_text), slValue, sbValue);
        mGgthIndexView.setData(getString(R.string.market_ggt_h_text), ghlValue, ghbValue);
        mGgtsIndexView.setData(getString(R.string.market_ggt_s_text), sslValue, ssbValue);
    }

}
