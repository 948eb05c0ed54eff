/*
 * Builds the US market page: an index strip, a block list in mEtfView, two tabbed list pagers, a
 * short rise list and an L2 banner. onCreate builds the index quotes from resource arrays, and
 * initView binds the views, gives each pager fixed business codes and wires the clicks.
 * startRefreshData registers the index query on mMonitor under TAG_INDEX, makes one-off
 * QuoteFacade requests for the block list and the rise list, updates the banner and sends a local
 * broadcast. stopRefreshData cancels each tag constant on mMonitor. Fresh index quotes replace
 * entries in mIndexDataList, which index clicks pass to the navigator.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.StockListUtils;
import com.zalronor.securities.market.view.MarketCustomerListViewpager;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.securities.market.view.MarketUsEtfView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

public class MarketUSFragment extends MarketBaseFragment implements View.OnClickListener, MarketBaseRecyclerAdapter.OnItemClickListener {

    /** 刷新广播 */
    public static final String ACTION_IS_REFRESH = "ACTION_IS_REFRESH";

    /**
     * These are the tags that stopRefreshData cancels on mMonitor.
     */
    private static final int TAG_INDEX = 0;
    private static final int TAG_STOCK = 6;
    private static final int TAG_ETF = 7;
    private static final int TAG_FAMOUS_US_RISE = 5;

    private TextView mTvL1,mTvTitleFamous;
    private MarketHThreeChildView mIndexView;
    private MarketUsEtfView mEtfView;
    private MarketCustomerListViewpager mZggViewpager;
    private MarketCustomerListViewpager mBpListViewpager;
    private MarketVFullyListView mFamousUSRiseListView;

    private QuoteClient mMonitor;
    private View mSpace;
    private MarketRiseFallListAdapter mFamousUSRiseAdapter;

    /**
     * Built in onCreate. Entries 0 to 2 back the three index items and get replaced by fresh
     * quotes.
     */
    private ArrayList<StockQuote> mIndexDataList;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_us_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_us_text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three resource arrays are read as parallel arrays of set codes, codes and names, and
        // 5 is passed through as is.
        mIndexDataList = StockListUtils.buildStockList(getResources().getIntArray(R.array.market_us_stock_index_setCodes),
                getResources().getStringArray(R.array.market_us_stock_index_codes),
                getResources().getStringArray(R.array.market_us_stock_index_names), 5);
    }

    @Override
    public void initView(View rootView) {
        // The second argument, 2000, is passed to QuoteClient as is.
        mMonitor = new QuoteClient(getContext(), 2000);

        mEtfView = (MarketUsEtfView) rootView.findViewById(R.id.etf_view);
        mIndexView = (MarketHThreeChildView) rootView.findViewById(R.id.index_view);
        mZggViewpager = (MarketCustomerListViewpager)rootView.findViewById(R.id.zgg_viewpager);
        mBpListViewpager = (MarketCustomerListViewpager)rootView.findViewById(R.id.bp_viewpager);
        mFamousUSRiseListView = (MarketVFullyListView) rootView.findViewById(R.id.famous_us_rise_list);
        mTvL1 = (TextView) rootView.findViewById(R.id.tv_lv1);
        mSpace = rootView.findViewById(R.id.space);

        setPullToRefreshListener((UPPullToRefreshBase) rootView.findViewById(R.id.pull_refresh_view));

        String[] zggTabs = getResources().getStringArray(R.array.market_zgg_sort_title);
        // Each tab gets the business code at the same position, so the tab-title array and this
        // array must have the same length. The more button opens business 100003 at the current
        // tab.
        int[] zggBusiness = new int[]{100006,100007};
        mZggViewpager.setupTabs(getChildFragmentManager(),zggTabs,zggBusiness, R.id.zgg_customer_viewpager);
        mZggViewpager.setListener(new MarketCustomerListViewpager.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                MarketNavigator.openRiseFallPager(getContext(),100003,mZggViewpager.getCurrentPosition());
            }
        });

        String[] bpTabs = getResources().getStringArray(R.array.market_bp_sort_title);
        // Same pattern as the first pager; its more button opens business 100004.
        int[] bpBusiness = new int[]{100008,100009};
        mBpListViewpager.setupTabs(getChildFragmentManager(),bpTabs,bpBusiness, R.id.bp_customer_viewpager);
        mBpListViewpager.setListener(new MarketCustomerListViewpager.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                MarketNavigator.openRiseFallPager(getContext(),100004,mBpListViewpager.getCurrentPosition());
            }
        });

        // initIndexView reads the list built in onCreate, which therefore must hold at least three
        // entries.
        initTopRiseFallView(rootView);
        initIndexView();
    }


    /**
     * 著名美股涨幅列表
     */
    private void initTopRiseFallView(View view) {
        mFamousUSRiseAdapter = new MarketRiseFallListAdapter(getContext(),false);
        mFamousUSRiseAdapter.setOnItemClickListener(this);
        mFamousUSRiseListView.setAdapter(mFamousUSRiseAdapter);
        mTvTitleFamous = (TextView) view.findViewById(R.id.tv_title_famous);
        mTvTitleFamous.setOnClickListener(this);

    }

    @Override
    public void startRefreshData() {
        //指数
        startRefreshIndexData();
        // The block list and the rise list are one-off QuoteFacade requests, so each one is
        // fetched once per startRefreshData call, while the index query runs on mMonitor.
        startRefreshEtfData();
        resetL2TextStatus();
        startRefreshTopData(TAG_FAMOUS_US_RISE);
        // Any receiver of this action is notified on each refresh of this page.
        sendLocalBroadcast(getContext(), new Intent("ACTION_HK_IS_REFRESH"));
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();
        stopRefreshEtfData();
        stopRefreshStockData();
        stopRefreshTopData(TAG_FAMOUS_US_RISE);

    }


    /* ------------------------ 指数 ----------------------*/

    private void initIndexView() {
        mIndexView.setIsIndex(true);
        // The view has three items, and the loop below reads entries 0 to 2 of mIndexDataList.
        mIndexView.addItems(3);
        for (int i = 0; i < 3; i++) {
            mIndexView.setItemText(i, 0, mIndexDataList.get(i).name);
            // The Integer position is stored as the tag and mIndexClickListener reads it back.
            mIndexView.setItemClickListener(i, Integer.valueOf(i), mIndexClickListener);
        }

    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the item position from initIndexView, and it opens the stock list at that
            // entry.
            int index = (int) v.getTag();
            MarketNavigator.openStockList(getContext(), mIndexDataList, index);
        }
    };

    /**
     * 刷新指数数据
     */
    private void startRefreshIndexData() {
        QueryParams queryParams = new QueryParams();
        queryParams.setModeFromFlag(true);
        // Adds every entry of mIndexDataList to the query, but setIndexData displays only the
        // first three.
        for (int i = 0, size = mIndexDataList.size(); i < size; i++) {
            queryParams.add(mIndexDataList.get(i).market, mIndexDataList.get(i).code);
        }
        // The callback hides the pull-to-refresh view whether or not the query succeeded, so the
        // indicator stops on failure too.
        mMonitor.query(TAG_INDEX, queryParams, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccess()) {
                    setIndexData(response.getStockList());
                }
                hidePullToRefreshView();
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancel(TAG_INDEX);
    }

    private void stopRefreshEtfData() {
        mMonitor.cancel(TAG_ETF);
    }

    private void stopRefreshStockData() {
        mMonitor.cancel(TAG_STOCK);
    }

    /**
     * 设置指数数据
     */
    private void setIndexData(List<StockQuote> stocks) {
        // A null list leaves every item as it was.
        if (stocks == null) return;
        for (int i = 0; i < 3; i++) {
            // Matching by code makes the order of the response irrelevant. An index missing from
            // the response keeps its earlier quote and texts.
            StockQuote stock = StockListUtils.findByCode(stocks, mIndexDataList.get(i).code);
            if (stock != null) {
                // Storing the fresh quote means later clicks navigate with the latest values.
                mIndexDataList.set(i, stock);
                //设置 名称、现在价、涨跌、涨跌幅
                mIndexView.setItemText(i, 0, stock.name);
                // Columns 1 to 3 are price, change and change percent. The first two are coloured
                // by change and the third by changePercent.
                mIndexView.setItemText(i, 1, NumberFormatUtil.formatValue(stock.price, 3));
                mIndexView.setItemText(i, 2, NumberFormatUtil.formatValueIfValid(stock.change, 3, true));
                mIndexView.setItemText(i, 3, MarketFormatter.formatSignedPercent(stock.changePercent, stock.change));
                //设置 颜色
                mIndexView.setItemTextColor(i, 1, MarketFormatter.getChangeColorOfValue(getContext(), stock.change));
                mIndexView.setItemTextColor(i, 2, MarketFormatter.getChangeColorOfValue(getContext(), stock.change));
                mIndexView.setItemTextColor(i, 3, MarketFormatter.getChangeColorOfValue(getContext(), stock.changePercent));
            }
        }

    }

    private void startRefreshEtfData() {
        QueryParams queryParams = new QueryParams();
        // Three codes under market 13 are requested as one block query.
        queryParams.add(13,"2018053102");
        queryParams.add(13,"2018053103");
        queryParams.add(13,"2018053104");

        // Count 1, limit 1 and flag 2 go to the block request as they are.
        queryParams.setCount(1);
        queryParams.setLimit(1);
        queryParams.setFlag(2);
        QuoteFacade.requestBlock2Stock(getContext(), queryParams, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccess()) {
                    List<StockQuote> list = response.getStockList();
                    // A null list leaves mEtfView showing its earlier data.
                    if (list != null) {
                        mEtfView.setData(list);
                    }
                }
            }
        });
    }

    /**
     * 根据是否获取L2决定是否显示L2文字
     */
    private void resetL2TextStatus() {
        // With L2 authorization the banner is hidden and the spacer shown. Otherwise the banner is
        // shown with a link to getMarketUrl(1) and the spacer is hidden.
        if (L2StateManager.isL2Authorized()) {
            mTvL1.setVisibility(View.GONE);
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mTvL1.setVisibility(View.VISIBLE);
            mTvL1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(1));
                }
            });
            mSpace.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int position) {
        // Rise-list rows hand over their own data list, so the navigator opens at the clicked
        // position within it.
        MarketNavigator.openStockList(getContext(), data, position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_title_famous ) {
            // Opens a full rise/fall page for business 9, the same code that startRefreshTopData
            // queries.
            MarketNavigator.openRiseFall(getContext(),
                    true,
                    9,
                    getString(R.string.market_famous_us_top_rise));
        }

    }

    private void setTopData(List<StockQuote> quotes){
        // A null list keeps the rows shown before.
        if (quotes == null) return;
        mFamousUSRiseAdapter.setData(quotes);
    }
    /**
     * 刷新top数据
     */
    private void startRefreshTopData(final int businessTag) {
        //股票置顶数据
        QueryParams queryParams = new QueryParams(15,null);
        // Asks for business 9 with flag 2, limit 1 and count 5. The response list goes straight to
        // setTopData, whose null check covers a missing list.
        queryParams.setCode(9);
        queryParams.setFlag(2);
        queryParams.setLimit(1);
        queryParams.setCount(5);
        queryParams.setModeFromFlag(true);
        QuoteFacade.requestType2Stock(getContext(), queryParams, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                List<StockQuote> mDatas = response.getStockList();
                setTopData(mDatas);
            }
        });
    }
    private void stopRefreshTopData(int businessTag) {
        // Cancels whatever request is registered on mMonitor under the given tag.
        mMonitor.cancel(businessTag);
    }

}
