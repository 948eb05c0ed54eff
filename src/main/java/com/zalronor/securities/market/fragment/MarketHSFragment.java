/*
 * Builds a market overview screen with several parts: a paged strip of index quotes with a market
 * status line, two expandable block sections of three entries each, two expandable
 * top-rise/top-fall lists, and a tabbed rise/fall pager. onCreate loads the index list from
 * resources, initView binds the views and wires each section, and startRefreshData re-queries the
 * visible parts. Indices go through the long-lived QuoteClient mMonitor under TAG_INDEX; blocks
 * and rise/fall lists go through one-shot QuoteFacade requests. Expand and collapse events from
 * the title views start or stop a section's data, and item clicks open the stock list with that
 * section's current data and position. Each refresh ends by broadcasting ACTION_HK_IS_REFRESH,
 * which MarketHKListFragment listens for.
 */
package com.zalronor.securities.market.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketFormatter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.zalronor.securities.market.util.StockListUtils;
import com.zalronor.securities.market.view.MarketCustomerListViewpager;
import com.zalronor.securities.market.view.MarketExpandableTitleView;
import com.zalronor.securities.market.view.MarketHThreeChildView;
import com.zalronor.securities.market.view.MarketStockStatusView;
import com.zalronor.securities.market.view.MarketVFullyListView;
import com.zalronor.securities.market.view.adapter.MarketViewPagerAdapter;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;
import com.velrodor.sdk.quote.model.TypeStatus;

import java.util.ArrayList;
import java.util.List;

public class MarketHSFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener, MarketExpandableTitleView.ExpandListener {
    /**
     * These tags do two jobs: they are request tags for mMonitor.query and cancel, and they are
     * the tags given to setExpandData, which come back in onExpand and onClick. TAG_STOCK is only
     * ever cancelled.
     */
    private static final int TAG_INDEX = 0;
    private static final int TAG_HOT_INDUSTRY = 1;
    private static final int TAG_HOT_CONCEPT = 2;
    private static final int TAG_TOP_RISE = 3;
    private static final int TAG_TOP_FALL = 4;
    private static final int TAG_STOCK = 5;

    private MarketStockStatusView mMarketStatusView;
    private ViewPager mIndexViewPager;
    private UPCirclePageIndicator mIndexIndicator;
    private MarketExpandableTitleView mHotIndustryTitle;
    private MarketExpandableTitleView mHotConceptTitle;
    private MarketExpandableTitleView mTopRiseTitle;
    private MarketExpandableTitleView mTopFallTitle;
    private MarketHThreeChildView mHotIndustryContent;
    private MarketHThreeChildView mHotConceptContent;
    private MarketVFullyListView mTopRiseListView;
    private MarketVFullyListView mTopFallListView;
    private MarketCustomerListViewpager hsViewpager;
    private MarketRiseFallListAdapter mTopRiseAdapter;
    private MarketRiseFallListAdapter mTopFallAdapter;
    /**
     * Index entries in display order; setIndexData replaces entries in place with fresh quotes, so
     * the index click listener opens the latest data.
     */
    private ArrayList<StockQuote> mIndexDataList;
    /**
     * One MarketHThreeChildView per page, with at most three index slots each, built once by
     * initIndexView.
     */
    private ArrayList<View> mIndexPageList;
    /**
     * Set to the last successful block response for its section; null until the first one arrives,
     * and read by the block click listeners.
     */
    private ArrayList<StockQuote> mHotIndustryDataList;
    private ArrayList<StockQuote> mHotConceptDataList;
    private QuoteClient mMonitor;
    private int type;

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.market_hs_fragment_title);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_hs_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built from three parallel resource arrays; the list size fixes how many index pages
        // initIndexView creates.
        mIndexDataList = StockListUtils.buildStockList(getResources().getIntArray(R.array.market_hs_index_setCodes),
                getResources().getStringArray(R.array.market_hs_index_codes),
                getResources().getStringArray(R.array.market_hs_index_names),
                5);
    }

    @Override
    public void initView(View contentView) {
        // Created before the init calls and before any refresh, because startRefreshIndexData and
        // every stop method use it.
        mMonitor = new QuoteClient(getContext(), 2000);
        mMarketStatusView = (MarketStockStatusView) contentView.findViewById(R.id.status_view);
        mIndexViewPager = (ViewPager) contentView.findViewById(R.id.index_viewpager);
        mIndexIndicator = (UPCirclePageIndicator) contentView.findViewById(R.id.index_indicator);
        mHotIndustryTitle = (MarketExpandableTitleView) contentView.findViewById(R.id.hot_industry_title);
        mHotConceptTitle = (MarketExpandableTitleView) contentView.findViewById(R.id.hot_concept_title);
        mHotIndustryContent = (MarketHThreeChildView) contentView.findViewById(R.id.hot_industry_content);
        mHotConceptContent = (MarketHThreeChildView) contentView.findViewById(R.id.hot_concept_content);
        mTopRiseTitle = (MarketExpandableTitleView) contentView.findViewById(R.id.top_rise_title);
        mTopFallTitle = (MarketExpandableTitleView) contentView.findViewById(R.id.top_fall_title);
        mTopRiseListView = (MarketVFullyListView) contentView.findViewById(R.id.top_rise_list);
        mTopFallListView = (MarketVFullyListView) contentView.findViewById(R.id.top_fall_list);
        hsViewpager = (MarketCustomerListViewpager) contentView.findViewById(R.id.hs_fall_rise_viewpager);
        String[] titles = getResources().getStringArray(R.array.market_hs_sort_title);
        // Same values as the two seven-digit cases in MarketHKListFragment.getParamsByTag.
        int[] tabTypes = new int[]{1000015, 1000016};
        hsViewpager.setupTabs(getChildFragmentManager(), titles, tabTypes, R.id.hs_customer_viewpager);
        hsViewpager.setListener(new MarketCustomerListViewpager.OnMoreClickListener() {
            @Override
            public void onMoreClick() {
                MarketNavigator.openRiseFallPagerScrollable(getContext(), 100007, hsViewpager.getCurrentPosition(), false);
            }
        });
        setPullToRefreshListener((UPPullToRefreshBase) contentView.findViewById(R.id.pull_refresh_view));

        // These three must follow the findViewById calls above, since each one configures views
        // looked up there.
        initIndexView();
        initBlockView();
        initRiseFallView();
    }

    @Override
    public void startRefreshData() {
        // Index quotes are requested on every refresh; block sections only while expanded, so
        // collapsed sections keep their old data.
        startRefreshIndexData();
        if (mHotIndustryTitle.isExpanded()) {
            startRefreshBlockData(TAG_HOT_INDUSTRY);
        }
        if (mHotConceptTitle.isExpanded()) {
            // The concept title's background is resynced with its expanded state here as well as
            // in onExpand, while the industry title's is set only in onExpand.
            mHotConceptTitle.setBackgroundResource(R.drawable.market_hs_dark_left_right_radius_shape_bg);
            startRefreshBlockData(TAG_HOT_CONCEPT);
        } else {
            mHotConceptTitle.setBackgroundResource(R.drawable.market_shape_round_bg);
        }
        // Tab 0 refreshes the top-rise list and any other position the top-fall list, so only one
        // of the two is requested per refresh.
        if (hsViewpager.getCurrentPosition() == 0) {
            startRefreshRiseFallData(TAG_TOP_RISE);
        } else {
            startRefreshRiseFallData(TAG_TOP_FALL);
        }
        // Sent last, after every request has been started, so listeners such as
        // MarketHKListFragment refresh along with this screen.
        sendLocalBroadcast(getContext(), new Intent("ACTION_HK_IS_REFRESH"));
    }

    @Override
    public void stopRefreshData() {
        // Cancels every tag on mMonitor regardless of which sections are expanded.
        stopRefreshIndexData();
        stopRefreshStockData();
        stopRefreshBlockData(TAG_HOT_INDUSTRY);
        stopRefreshBlockData(TAG_HOT_CONCEPT);
        stopRefreshRiseFallData(TAG_TOP_RISE);
        stopRefreshRiseFallData(TAG_TOP_FALL);
    }

    private void initIndexView() {
        // Ceiling division into pages of three: 7 indices give (7 + 2) / 3 = 3 pages, and the last
        // page holds 7 - 2 * 3 = 1 item. An empty list gives zero pages.
        final int pageCount = (mIndexDataList.size() + 3 - 1) / 3;
        ArrayList<View> dataList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            MarketHThreeChildView child = new MarketHThreeChildView(getContext());
            int itemCount = (i == pageCount - 1) ? mIndexDataList.size() - i * 3 : 3;
            child.setIsIndex(true);
            child.addItems(itemCount);
            for (int j = 0; j < itemCount; j++) {
                // Flat position in mIndexDataList; passed as the click tag so mIndexClickListener
                // can read it back from the view.
                int index = i * 3 + j;
                child.setItemText(j, 0, mIndexDataList.get(index).name);
                child.setItemClickListener(j, index, mIndexClickListener);
            }
            dataList.add(child);
        }
        mIndexPageList = dataList;
        MarketViewPagerAdapter adapter = new MarketViewPagerAdapter(dataList);
        mIndexViewPager.setAdapter(adapter);
        mIndexIndicator.setViewPager(mIndexViewPager);
    }

    private void initBlockView() {
        mHotIndustryTitle.setTitle(getString(R.string.market_hot_industry));
        mHotConceptTitle.setTitle(getString(R.string.market_hot_concept));
        mHotIndustryTitle.setExpandData(mHotIndustryContent, TAG_HOT_INDUSTRY, this);
        mHotConceptTitle.setExpandData(mHotConceptContent, TAG_HOT_CONCEPT, this);

        // Three fixed slots per section, matching the count of 3 requested in
        // startRefreshBlockData; slot i opens the stock list at position i.
        mHotIndustryContent.addItems(3);
        mHotConceptContent.addItems(3);
        for (int i = 0; i < 3; i++) {
            mHotIndustryContent.setItemClickListener(i, i, mHotIndustryClickListener);
        }
        for (int i = 0; i < 3; i++) {
            mHotConceptContent.setItemClickListener(i, i, mHotConceptClickListener);
        }
    }

    private void initRiseFallView() {
        mTopRiseTitle.setTitle(getString(R.string.market_top_rise));
        mTopFallTitle.setTitle(getString(R.string.market_top_fall));
        mTopRiseTitle.setExpandData(mTopRiseListView, TAG_TOP_RISE, this);
        mTopFallTitle.setExpandData(mTopFallListView, TAG_TOP_FALL, this);
        mTopRiseAdapter = new MarketRiseFallListAdapter(getContext());
        mTopFallAdapter = new MarketRiseFallListAdapter(getContext());
        // Parallel arrays pair each adapter with its list view: index 0 is rise, index 1 is fall.
        MarketRiseFallListAdapter[] adapters = new MarketRiseFallListAdapter[]{mTopRiseAdapter, mTopFallAdapter};
        MarketVFullyListView[] listArray = new MarketVFullyListView[]{mTopRiseListView, mTopFallListView};
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].setOnItemClickListener(this);
            listArray[i].setAdapter(adapters[i]);
        }
    }

    @Override
    public void onExpand(Object tag, boolean isExpanded) {
        // The tag is the Integer given to setExpandData and is unboxed here; a null tag is
        // ignored.
        if (tag != null) {
            int tagInt = (int) tag;
            // Expanding starts the section's request and darkens a block title's background;
            // collapsing restores the round background and stops the section.
            if (isExpanded) {
                if (tagInt == TAG_HOT_INDUSTRY || tagInt == TAG_HOT_CONCEPT) {
                    startRefreshBlockData(tagInt);
                } else if (tagInt == TAG_TOP_RISE || tagInt == TAG_TOP_FALL) {
                    startRefreshRiseFallData(tagInt);
                }
                if (tagInt == TAG_HOT_CONCEPT) mHotConceptTitle.setBackgroundResource(R.drawable.market_hs_dark_left_right_radius_shape_bg);
                if (tagInt == TAG_HOT_INDUSTRY) mHotIndustryTitle.setBackgroundResource(R.drawable.market_hs_dark_left_right_radius_shape_bg);
            } else {
                if (tagInt == TAG_HOT_CONCEPT) mHotConceptTitle.setBackgroundResource(R.drawable.market_shape_round_bg);
                if (tagInt == TAG_HOT_INDUSTRY) mHotIndustryTitle.setBackgroundResource(R.drawable.market_shape_round_bg);
                if (tagInt == TAG_HOT_INDUSTRY || tagInt == TAG_HOT_CONCEPT) {
                    stopRefreshBlockData(tagInt);
                } else if (tagInt == TAG_TOP_RISE || tagInt == TAG_TOP_FALL) {
                    stopRefreshRiseFallData(tagInt);
                }
            }
        }
    }

    @Override
    public void onClick(Object tag, int position) {
        // The position argument is not used; each section opens its full screen. Industry opens
        // block 1 and concept block 2, the same codes startRefreshBlockData sends for them.
        if (tag != null) {
            int tagInt = (int) tag;
            if (tagInt == TAG_HOT_INDUSTRY) {
                MarketNavigator.openBlock(getContext(), 1);
            } else if (tagInt == TAG_HOT_CONCEPT) {
                MarketNavigator.openBlock(getContext(), 2);
            } else if (tagInt == TAG_TOP_RISE) {
                MarketNavigator.openRiseFall(getContext(), true, -1, null);
            } else if (tagInt == TAG_TOP_FALL) {
                MarketNavigator.openRiseFall(getContext(), false, -1, null);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> data, int pos) {
        MarketNavigator.openStockList(getContext(), data, pos);
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the flat index set in initIndexView.
            int index = (int) v.getTag();
            MarketNavigator.openStockList(getContext(), mIndexDataList, index);
        }
    };

    private View.OnClickListener mHotIndustryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Indexes into the last industry response, which setBlockData stores.
            int index = (int) v.getTag();
            MarketNavigator.openStockList(getContext(), mHotIndustryDataList, index);
        }
    };

    private View.OnClickListener mHotConceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            MarketNavigator.openStockList(getContext(), mHotConceptDataList, index);
        }
    };

    private void startRefreshIndexData() {
        QueryParams params = new QueryParams();
        params.setModeFromFlag(true);
        // Adds one market/code pair per index entry so a single query covers every page.
        int size = mIndexDataList.size();
        for (int i = 0; i < size; i++) {
            params.add(mIndexDataList.get(i).market, mIndexDataList.get(i).code);
        }
        mMonitor.query(TAG_INDEX, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // Market status is requested only after a successful index response, never on its
                // own.
                if (response.isSuccessful()) {
                    requestMarketStatus();
                    setIndexData(response.getStockList());
                }
                // Runs on failure too, so the pull-to-refresh indicator stops once the index query
                // answers either way.
                hidePullToRefreshView();
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.cancel(TAG_INDEX);
    }

    private void requestMarketStatus() {
        QuoteFacade.requestMarketStatus(getContext(), 0, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    TypeStatus status = response.getMarketStatus();
                    updateMarketStatus(status);
                }
            }
        });
    }

    private void updateMarketStatus(TypeStatus status) {
        if (status != null) {
            // A null or empty status text blanks the view instead of showing the time alone;
            // otherwise the text and formatted time are joined by the "\b" separator.
            String statusStr = MarketFormatter.getTradeStatusText(getActivity(), status.status);
            String time = StockListUtils.formatTimestamp(status.time);
            mMarketStatusView.setStatusText(TextUtils.isEmpty(statusStr) ? "" : statusStr + "\b" + time);
        }
    }

    private void stopRefreshStockData() {
        mMonitor.cancel(TAG_STOCK);
    }

    private void startRefreshBlockData(final int type) {
        QueryParams params = new QueryParams(0, null);
        // Concept sections query code 2 and any other type code 1; limit 1 and flag 2 are shared,
        // and count 3 matches the three-slot layout.
        if (type == TAG_HOT_CONCEPT) {
            params.setCode(2);
        } else {
            params.setCode(1);
        }
        params.setLimit(1);
        params.setFlag(2);
        params.setCount(3);
        params.setModeFromFlag(true);
        QuoteFacade.requestType2Stock(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    setBlockData(type, response.getStockList());
                }
            }
        });
    }

    private void stopRefreshBlockData(int type) {
        mMonitor.cancel(type);
    }

    /**
     * Rise and fall differ only in the flag: 2 for TAG_TOP_RISE and 1 for anything else, with five
     * entries requested.
     */
    private void startRefreshRiseFallData(final int type) {
        QueryParams params = new QueryParams(0, null);
        params.setLimit(1);
        if (type == TAG_TOP_RISE) {
            params.setFlag(2);
        } else {
            params.setFlag(1);
        }
        params.setCount(5);
        params.setModeFromFlag(true);
        QuoteFacade.requestType2Stock(getActivity(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccessful()) {
                    setRiseFallData(type, response.getStockList());
                }
            }
        });
    }

    private void stopRefreshRiseFallData(int type) {
        mMonitor.cancel(type);
    }

    private void setIndexData(List<StockQuote> dataList) {
        if (dataList == null) {
            return;
        }
        // Walks the pages in order; page i, slot j maps to index i * 3 + j, so page 1, slot 2 is
        // index 5.
        for (int i = 0; i < mIndexPageList.size(); i++) {
            MarketHThreeChildView child = (MarketHThreeChildView) mIndexPageList.get(i);
            for (int j = 0; j < child.getChildCount(); j++) {
                int index = i * 3 + j;
                // Matched by code rather than by response order, so a reordered or partial
                // response still lands in the right slot; a code missing from the response leaves
                // its slot unchanged.
                StockQuote data = StockListUtils.findByCode(dataList, mIndexDataList.get(index).code);
                if (data != null) {
                    // Replacing the entry means later clicks open the newest quote.
                    mIndexDataList.set(index, data);
                    child.setItemText(j, 0, data.name);
                    child.setItemText(j, 1, NumberFormatUtil.format(data.price, data.precision));
                    child.setItemText(j, 2, NumberFormatUtil.format(data.change, data.precision, true));
                    child.setItemText(j, 3, MarketFormatter.formatSignedPercent(data.changePercent, data.change));
                    // Price, change and percent all take one color derived from the change value.
                    child.setItemTextColor(j, 1, MarketFormatter.getChangeColorOfValue(getContext(), data.change));
                    child.setItemTextColor(j, 2, MarketFormatter.getChangeColorOfValue(getContext(), data.change));
                    child.setItemTextColor(j, 3, MarketFormatter.getChangeColorOfValue(getContext(), data.change));
                }
            }
        }
    }

    private void setBlockData(int type, List<StockQuote> dataList) {
        if (dataList == null) {
            return;
        }
        // Type 2 is TAG_HOT_CONCEPT; any other type writes to the industry section.
        MarketHThreeChildView child = (type == 2) ? mHotConceptContent : mHotIndustryContent;
        if (type == 2) {
            mHotConceptDataList = (ArrayList<StockQuote>) dataList;
        } else {
            mHotIndustryDataList = (ArrayList<StockQuote>) dataList;
        }
        // Writes one slot per returned entry; the request asks for 3, matching the slots created
        // in initBlockView.
        for (int i = 0; i < dataList.size(); i++) {
            StockQuote data = dataList.get(i);
            child.setItemText(i, 0, MarketFormatter.valueOrDash(data.name));
            child.setItemText(i, 1, MarketFormatter.formatSignedPercent(data.changePercent, data.change));
            child.setItemText(i, 2, MarketFormatter.valueOrDash(data.headName));
            // Without a lead stock name, the last column shows "--" instead of a formatted rate.
            child.setItemText(i, 3, TextUtils.isEmpty(data.headName) ? "--" : MarketFormatter.formatSignedPercent(data.headChangeRate, data.headChangeValue));
            // Only the two percent columns are colored; the name columns keep their default color.
            child.setItemTextColor(i, 1, MarketFormatter.getChangeColorOfValue(getContext(), data.change));
            child.setItemTextColor(i, 3, MarketFormatter.getChangeColorOfValue(getContext(), data.headChangeValue));
        }
    }

    private void setRiseFallData(int type, List<StockQuote> dataList) {
        if (dataList == null) {
            return;
        }
        // Any type other than the two list tags is ignored.
        if (type == TAG_TOP_RISE) {
            mTopRiseAdapter.setData(dataList);
        } else if (type == TAG_TOP_FALL) {
            mTopFallAdapter.setData(dataList);
        }
    }
}
