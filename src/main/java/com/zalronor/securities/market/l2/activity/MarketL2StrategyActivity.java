/*
 * Shows one strategy screen, chosen by the strategy_type intent extra, with one
 * MarketL2StrategyFragment tab per integer type. On resume it loads the whole strategy data set
 * once and caches it as a map from type to stocks keyed by code. For the visible tab it then
 * requests live quotes for those codes, merges each quote into its GroupedStock and hands the list
 * to the fragment. Fragments call back through onRefresh, which reuses the cache or starts a new
 * load.
 */
package com.zalronor.securities.market.l2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.l2.L2DataApi;
import com.zalronor.securities.market.l2.L2Result;
import com.zalronor.securities.market.l2.fragment.MarketL2StrategyFragment;
import com.zalronor.securities.market.l2.model.GroupedStock;
import com.zalronor.securities.market.view.adapter.MarketFragmentPagerAdapter;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarketL2StrategyActivity extends MarketL2BaseActivity implements MarketL2StrategyFragment.RefreshCallback {

    /**
     * Intent extra key. Its value must be one of the four strategy strings switched on below,
     * which pick the title, tabs, types and help page.
     */
    static final String KEY_STRATEGY_TYPE = "strategy_type";

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    private MarketFragmentPagerAdapter mAdapter;

    private String mType;

    /**
     * Key is a tab type and value maps stock code to its GroupedStock. It is null until the first
     * load returns and is replaced by each later load.
     */
    private LongSparseArray<Map<String, GroupedStock>> mDataSparseArray;
    /**
     * Set while a load is in flight, so repeated resumes or refreshes don't start a second
     * request. The callback clears it whatever the result.
     */
    private boolean mIsRequesting;

    @Override
    public int getLayoutId() {
        return R.layout.market_l2_common_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setActionBarRightText(R.string.market_l2_help_title);
        mTabLayout = (UPTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        Intent data = getIntent();
        if (data != null) {
            mType = data.getStringExtra(KEY_STRATEGY_TYPE);
        }

        // Default tab mode; only the "PKS" branch switches to mode 0.
        mTabLayout.setTabMode(1);
        switch (mType) {
            case "DYYH":
                setActionBarTitle(R.string.market_l2_dyyh_title);
                break;
            case "DYEH":
                setActionBarTitle(R.string.market_l2_dyeh_title);
                break;
            case "HJY":
                setActionBarTitle(R.string.market_l2_hjy_title);
                break;
            case "PKS":
                setActionBarTitle(R.string.market_l2_pks_title);
                mTabLayout.setTabMode(0);
                break;
        }

        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        mAdapter = new MarketFragmentPagerAdapter(getSupportFragmentManager());
        String[] tabTitles = getTabTitles();
        int[] tabTypes = getTabTypes();
        // Both arrays come from the same strategy string, so for an unrecognised type neither
        // exists and no pager is built. Titles and types are paired by index, so each title array
        // resource needs at least as many entries as its type array.
        if (tabTitles != null && tabTypes != null) {
            MarketBaseFragment[] fragments = new MarketBaseFragment[tabTitles.length];
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = MarketL2StrategyFragment.newInstance(tabTypes[i], tabTitles[i]);
                mAdapter.addFragment(tabTitles[i], fragments[i]);
            }

            mViewPager.setAdapter(mAdapter);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setCurrentItem(0);

            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateDataList();
    }

    private void updateDataList() {
        if (mIsRequesting) {
            return;
        }

        mIsRequesting = true;
        L2DataApi.loadStockDetail(this, mType, new L2DataApi.L2Callback() {
            @Override
            public void onResult(L2Result result) {
                mIsRequesting = false;

                mDataSparseArray = result.getDataByDate();
                // Only the fragment on the current page receives data here. The others get theirs
                // when they call onRefresh, which can then use the cached map.
                MarketL2StrategyFragment fragment = (MarketL2StrategyFragment) mAdapter.getItem(mViewPager.getCurrentItem());
                Map<String, GroupedStock> stocks = null;
                if (mDataSparseArray != null) {
                    stocks = mDataSparseArray.get(fragment.getType());
                }
                // When there is no group for this tab, the fragment still gets the load's success
                // flag through updateStockHq.
                updateStockHq(stocks, result.isSuccess(), fragment);
            }
        });
    }

    private String[] getTabTitles() {
        switch (mType) {
            case "DYYH":
                return getResources().getStringArray(R.array.market_l2_strategy_dyyh_tab_titles);
            case "DYEH":
                return getResources().getStringArray(R.array.market_l2_strategy_dyeh_tab_titles);
            case "HJY":
                return getResources().getStringArray(R.array.market_l2_strategy_hjy_tab_titles);
            case "PKS":
                return getResources().getStringArray(R.array.market_l2_strategy_pks_tab_titles);
        }
        return null;
    }

    /**
     * Each value is the key GroupedStock.parseGroups uses for that strategy: 0–4, 5–9, 10–14 and
     * 15–18. There is one per tab, matched to the titles by index.
     */
    private int[] getTabTypes() {
        switch (mType) {
            case "DYYH":
                return new int[]{0, 1, 2, 3, 4};
            case "DYEH":
                return new int[]{5, 6, 7, 8, 9};
            case "HJY":
                return new int[]{10, 11, 12, 13, 14};
            case "PKS":
                return new int[]{15, 16, 17, 18};
        }
        return null;
    }

    @Override
    public String getHelpPageUrl() {
        String page = null;
        switch (mType) {
            case "DYYH":
                page = "https://cdn.market.example/L2_server/v5/list_cl.html?nav=dyyh";
                break;
            case "DYEH":
                page = "https://cdn.market.example/L2_server/v5/list_cl.html?nav=dyeh";
                break;
            case "HJY":
                page = "https://cdn.market.example/L2_server/v5/list_cl.html?nav=hjy";
                break;
            case "PKS":
                page = "https://cdn.market.example/L2_server/v5/list_cl.html?nav=pks";
                break;
        }
        return page;
    }

    @Override
    public void onRefresh(final MarketL2StrategyFragment fragment, int fragmentType, boolean isInit) {
        // With cached data the tab is served from it and reported as successful. Only before any
        // data has loaded does a refresh start a network load.
        if (mDataSparseArray != null) {
            Map<String, GroupedStock> stocks = mDataSparseArray.get(fragmentType);
            updateStockHq(stocks, true, fragment);
        } else {
            updateDataList();
        }
    }

    /**
     * Requests quotes for every code in the group, each with its stored market index. The callback
     * updates the matching GroupedStock in place and builds the list in the order the quotes come
     * back. Quotes whose code isn't in the group are dropped, and a null quote list gives a null
     * list. With no group, the fragment gets null and the caller's success flag.
     */
    private void updateStockHq(final Map<String, GroupedStock> stocks, final boolean isSuccess, final MarketL2StrategyFragment fragment) {
        if (stocks != null) {
            QueryParams params = new QueryParams();
            for (Map.Entry<String, GroupedStock> entry : stocks.entrySet()) {
                params.add(entry.getValue().market, entry.getKey());
            }
            QuoteFacade.requestStockHq(this, params, new QuoteCallback() {
                @Override
                public void onResult(QuoteResponse response) {
                    List<GroupedStock> stockList = null;
                    List<StockQuote> quotes = response.getStockList();
                    if (quotes != null) {
                        stockList = new ArrayList<>(quotes.size());
                        for (StockQuote quote : quotes) {
                            GroupedStock stock = stocks.get(quote.code);
                            if (stock != null) {
                                stock.update(quote);
                                stockList.add(stock);
                            }
                        }
                    }
                    fragment.setDataList(stockList, response.isSuccessful());
                }
            });
        } else {
            fragment.setDataList(null, isSuccess);
        }
    }
}
