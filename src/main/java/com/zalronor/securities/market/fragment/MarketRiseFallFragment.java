/*
 * Shows a sortable list of stocks for the business code and rise/fall flag that newInstance puts
 * into the arguments, which onCreate reads. initView picks the amount adapter when the business is
 * 100 and the rise/fall adapter otherwise, wraps it in a proxy adapter and sets up the header
 * columns. A one-off QuoteFacade request fills the list. Its callback then starts a repeating
 * request on mMonitor under TAG_REFRESH, which stopRefreshData cancels. Header clicks change
 * mSortType and mSortColumnView, which getParams reads for every request, and onResume rechecks
 * the footer and the L2 banner against L2StateManager.
 */
package com.zalronor.securities.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.browser.UrlConfig;
import com.zalronor.securities.base.browser.UrlRouter;
import com.zalronor.securities.market.L2StateManager;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketAmountListAdapter;
import com.zalronor.securities.market.adapter.MarketProxyAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.listener.ItemClickListener;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.util.NumberFormatUtil;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteClient;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌列表
 */

public class MarketRiseFallFragment extends MarketBaseFragment implements ItemClickListener {
    /**
     * Tag that registers the repeating request on mMonitor, so startRefreshRiseFallData and
     * stopRefreshData can cancel it by tag.
     */
    private static final int TAG_REFRESH = 1;

    private UPPullToRefreshRecyclerView mListView;
    private View mLoadingView;
    private TextView mTvL2;
    private LinearLayout mLayoutL2;
    private TextView mNowPriceView;
    private TextView mSortColumnView;
    /**
     * Sent as the query flag; getSortDrawable shows the descending icon for 2, the ascending icon
     * for 1 and the default icon for any other value.
     */
    private int mSortType;
    private TextView mChangeRatioView;
    private View mFooterView;

    /**
     * Created only in initView, so stopRefreshData and startRefreshRiseFallData check it for null
     * before use.
     */
    private QuoteClient mMonitor;

    private MarketRiseFallListAdapter mAdapter;
    private MarketAmountListAdapter mAmountAdapter;
    /**
     * Wraps whichever list adapter initView created, and holds the optional footer and the item
     * click listener.
     */
    private MarketProxyAdapter mProxyAdapter;

    /**
     * Rows that onItemClick navigates through; it stays null until the first successful result
     * arrives.
     */
    private List<StockQuote> mDataList;

    /**
     * These defaults stay in place when the fragment is created without arguments.
     */
    private boolean mIsRiseType = false;
    private int mBusiness = 0;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_rise_fall_fragment;
    }

    /**
     * The keys "business" and "type" must match the ones that onCreate reads.
     */
    public static MarketRiseFallFragment newInstance(boolean isRise, int business) {
        MarketRiseFallFragment fragment = new MarketRiseFallFragment();
        Bundle args = new Bundle();
        args.putInt("business", business);
        args.putBoolean("type", isRise);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsRiseType = getArguments().getBoolean("type", false);
            mBusiness = getArguments().getInt("business", 0);
        }
    }

    @Override
    public void initView(View rootView) {
        // The second argument, 3000, is passed to QuoteClient as is.
        mMonitor = new QuoteClient(getContext(), 3000);

        mLoadingView = rootView.findViewById(R.id.market_loading_view);
        mTvL2 = (TextView) rootView.findViewById(R.id.tv_lv2);
        mLayoutL2 = (LinearLayout) rootView.findViewById(R.id.ll_lv2);
        mListView = (UPPullToRefreshRecyclerView) rootView.findViewById(R.id.market_stock_list);
        mListView.setOnRefreshListener(this);
        // The list stays hidden until setRiseFallData receives the first result.
        mListView.setVisibility(View.GONE);
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));

        // Only one of mAmountAdapter and mAdapter is created and the other stays null, so
        // setRiseFallData checks for null before it uses either.
        if (mBusiness == 100) {
            mAmountAdapter = new MarketAmountListAdapter(getContext(), true);
            mProxyAdapter = new MarketProxyAdapter(mAmountAdapter);
        } else {
            mAdapter = new MarketRiseFallListAdapter(getContext(), true);
            mProxyAdapter = new MarketProxyAdapter(mAdapter);
        }

        // This call must come after mProxyAdapter is created, because resetAdapterStatus may add
        // the footer to it.
        resetAdapterStatus();
        mListView.getRefreshableView().setAdapter(mProxyAdapter);
        mProxyAdapter.setOnItemClickListener(this);

        initListTitleView(rootView);
    }

    private void initListTitleView(View rootView) {
        mNowPriceView = (TextView) rootView.findViewById(R.id.market_title_now_price);
        mNowPriceView.setTag(TAG_REFRESH);
        mChangeRatioView = (TextView) rootView.findViewById(R.id.market_title_change_ratio);

        mChangeRatioView.setTag(2);
        mChangeRatioView.setOnClickListener(mListTitleClickListener);
        // For business 100 the price header gets no click listener, so only the change-ratio
        // header can change the sort.
        if (mBusiness == 100) {
            mNowPriceView.setText(getString(R.string.market_title_now_price_and_ratio));
            mChangeRatioView.setText(getString(R.string.market_title_amount));
            mNowPriceView.setOnClickListener(null);
        } else {
            mNowPriceView.setText(getString(R.string.market_title_now_price));
            mChangeRatioView.setText(getString(R.string.market_title_change_ratio));
            mNowPriceView.setOnClickListener(mListTitleClickListener);
            // On the first call mSortType is still 0 here, so the price column gets the default
            // icon.
            mNowPriceView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
        // The change-ratio column starts as the sorted column, with flag 2 (descending icon) for a
        // rise list and 1 (ascending icon) for a fall list.
        mSortColumnView = mChangeRatioView;
        mSortType = 2;
        if (!mIsRiseType) {
            mSortType = 1;
        }
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
    }

    private void requestData() {
        QueryParams params = getParams();
        // The polling on mMonitor starts only inside this callback, so it begins after the first
        // response, whether or not that response succeeded.
        QuoteFacade.requestType2Stock(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    setRiseFallData(response.getStockList());
                } else {
                    showErrorView();
                }
                // Stops the pull-to-refresh indicator for both manual and initial loads.
                mListView.onRefreshComplete();
                // Restarting the polling after each full request lets a sort change reach the
                // repeating request with the new params.
                startRefreshRiseFallData();
            }
        });
    }

    /**
     * Leaves out every quote whose avgPrice formats to "0". A null or empty input gives the
     * adapter an empty list.
     */
    private void setAmountAdapter(List<StockQuote> list) {
        List<StockQuote> itemList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                StockQuote item = list.get(i);
                if (!TextUtils.equals(NumberFormatUtil.formatNumber(item.avgPrice), "0")) {
                    itemList.add(item);
                }
            }
        }

        mAmountAdapter.setData(itemList);
        // Replaces the unfiltered list that setRiseFallData stored, so a clicked position indexes
        // the same rows the adapter shows.
        mDataList = itemList;
    }

    private void showErrorView() {
        // The method returns early while the list is visible and does nothing otherwise.
        if (mListView.getVisibility() == View.VISIBLE) {
            return;
        }
    }

    /**
     * 不同的图标
     */
    private Drawable getSortDrawable(int sortType) {
        // Only the values 2 and 1 get a direction icon; 0 is passed to clear the icon from a
        // column that is no longer sorted.
        if (sortType == 2) {
            return getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else if (sortType == 1) {
            return getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        }
        return getResources().getDrawable(R.drawable.market_icon_sort_default);
    }

    @Override
    public void startRefreshData() {
        requestData();
    }

    @Override
    public void stopRefreshData() {
        // mMonitor is null until initView runs.
        if (mMonitor != null) {
            mMonitor.cancel(TAG_REFRESH);
        }
    }

    /**
     * 数据刷新
     */
    private void startRefreshRiseFallData() {
        if (mMonitor == null) {
            return;
        }
        // Cancelling first keeps at most one repeating request under TAG_REFRESH when the list is
        // refreshed again.
        mMonitor.cancel(TAG_REFRESH);
        QueryParams params = getParams();
        mMonitor.requestType2Stock(TAG_REFRESH, params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                if (response.isSuccess()) {
                    setRiseFallData(response.getStockList());
                } else {
                    showErrorView();
                }
            }
        });
    }

    /**
     * Builds the query from the current state. Business 100 uses type 2 with limit 5 and no code.
     * Any other business uses type 0 with the business as code, limit 6 when the price column is
     * sorted and limit 1 otherwise. For example, a fall list for business 9 sorted by change ratio
     * sends code 9, limit 1 and flag 1.
     */
    private QueryParams getParams() {
        QueryParams params;
        if (mBusiness == 100) {
            params = new QueryParams(2, null);
            params.setLimit(5);
        } else {
            params = new QueryParams(0, null);
            params.setCode(mBusiness);
            // This compares references, so it checks which header TextView is the current sort
            // column.
            if (mSortColumnView == mNowPriceView) {
                params.setLimit(6);
            } else {
                params.setLimit(1);
            }
        }
        params.setFlag(mSortType);
        params.setModeFromFlag(false);
        return params;
    }

    /**
     * 设置股票list数据
     */
    private void setRiseFallData(List<StockQuote> list) {
        // The list becomes visible on the first result. mDataList keeps the list as shown by the
        // adapter, for click navigation.
        mListView.setVisibility(View.VISIBLE);
        mDataList = list;
        // For business 100 the list goes through setAmountAdapter, which filters it and stores its
        // own result in mDataList.
        if (mBusiness == 100 && mAmountAdapter != null) {
            setAmountAdapter(list);
        } else {
            if (mAdapter != null) {
                mAdapter.setData(list);
            }
        }
    }

    /**
     * 根据不同的类型，L2文字与状态
     */
    private void resetL2TextStatus() {
        // Businesses in this first group show the banner unless L2StateManager reports L2
        // authorization, and it links to getMarketUrl(1). Businesses 29, 30 and 44 never show it.
        // All others show it only when the user is not logged in, and it links to getMarketUrl(0).
        if (mBusiness == 7 || mBusiness == 8 || mBusiness == 34 || mBusiness == 35
                || mBusiness == 36 || mBusiness == 37 || mBusiness == 38
                || mBusiness == 39 || mBusiness == 40) {
            if (!L2StateManager.isL2Authorized()) {
                mTvL2.setText(getString(R.string.market_l2_main_buy_l2_us));
                mLayoutL2.setVisibility(View.VISIBLE);
                // A new listener replaces the old one on each onResume, so clicks never stack.
                mTvL2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(1));
                    }
                });
            } else {
                mLayoutL2.setVisibility(View.GONE);
            }
        } else if (mBusiness == 29 || mBusiness == 30 || mBusiness == 44) {
            mLayoutL2.setVisibility(View.GONE);
        } else {
            mTvL2.setText(getString(R.string.market_l2_main_buy_l2_hk));
            if (!L2StateManager.isLoggedIn()) { //1.如果未登陆
                mTvL2.setText(getString(R.string.market_l2_main_buy_l2_hk));
                mLayoutL2.setVisibility(View.VISIBLE);
                mTvL2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openLink(getContext(), UrlConfig.getMarketUrl(0));
                    }
                });
            } else {
                mLayoutL2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据不同的类型，设置底部
     */
    private void resetAdapterStatus() {
        // Uses the same groups as resetL2TextStatus, except that 44 falls into the last branch
        // here. mFooterView holds the footer that was added, so repeated calls never add a second
        // one, and removing it sets the field back to null.
        if (mBusiness == 7 || mBusiness == 8 || mBusiness == 34 || mBusiness == 35
                || mBusiness == 36 || mBusiness == 37 || mBusiness == 38
                || mBusiness == 39 || mBusiness == 40) {
            //1.如果未开通
            if (!L2StateManager.isL2Authorized()) {
                if (mFooterView == null) {
                    mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_list_footer, null, false);
                    mProxyAdapter.addFooterView(mFooterView);
                }
            } else {
                if (mFooterView != null) {
                    mProxyAdapter.removeFooterView(mFooterView);
                    mFooterView = null;
                }
            }
        } else if (mBusiness == 29 || mBusiness == 30) {
            // 底部保持不变
        } else {
            if (!L2StateManager.isLoggedIn()) { //1.如果未登陆
                if (mFooterView == null) {
                    mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.market_stock_list_footer, null, false);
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
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        // mDataList is null or empty until a result has been shown.
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        // The cast needs an ArrayList. setAmountAdapter always stores one.
        MarketNavigator.openStockList(getContext(), (ArrayList<StockQuote>) mDataList, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a change in login or L2 state since the last visit updates the
        // footer and the banner.
        resetAdapterStatus();
        resetL2TextStatus();
    }

    /**
     * 涨跌排序
     */
    private View.OnClickListener mListTitleClickListener = new View.OnClickListener() {
        // Clicking the current sort column flips the flag between 2 and 1. Clicking the other
        // column clears the old column's icon and starts the new one at 2. For example, a fall
        // list sorted by ratio (1) goes to 2 on a ratio click, or to price with 2 on a price
        // click.
        @Override
        public void onClick(View v) {
            if (mSortColumnView == (TextView) v) {
                if (mSortType == 2) {
                    mSortType = 1;
                } else {
                    mSortType = 2;
                }

            } else {
                //移除原先的图标
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                mSortType = 2;
            }
            ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = (TextView) v;
            // Goes through requestData, whose callback restarts the polling with the new column
            // and flag.
            startRefreshData();
        }
    };
}
