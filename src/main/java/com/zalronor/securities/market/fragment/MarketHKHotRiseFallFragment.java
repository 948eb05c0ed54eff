/*
 * Shows the full ranking for one hot sector with a sortable header. onCreate maps the "hot_title"
 * argument to a business code of 26, 27 or 28, leaving 0 when nothing matches. initView builds the
 * list and header and requests data at once; after that only pull-down and header taps reload,
 * because startRefreshData and stopRefreshData do nothing. Each request picks its limit from the
 * sorted column and sends mSortType as the flag. The callback hides the loading view, shows the
 * list on success and ends the pull indicator.
 */
package com.zalronor.securities.market.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;
import com.zalronor.securities.market.adapter.MarketRiseFallListAdapter;
import com.zalronor.securities.market.util.MarketNavigator;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.sdk.quote.QueryParams;
import com.velrodor.sdk.quote.QuoteCallback;
import com.velrodor.sdk.quote.QuoteFacade;
import com.velrodor.sdk.quote.QuoteResponse;
import com.velrodor.sdk.quote.StockQuote;

import java.util.ArrayList;

/**
 * 港股热门板块涨跌榜
 */
public class MarketHKHotRiseFallFragment extends MarketBaseFragment implements MarketBaseRecyclerAdapter.OnItemClickListener,
        UPPullToRefreshBase.OnRefreshListener {
    /**
     * Sent as the request code; stays 0 when the title matches none of the three strings.
     */
    private int mBusiness = 0;
    /**
     * 2 means descending and 1 ascending; getSortDrawable turns any other value into no icon.
     */
    private int mSortType;

    private View mLoadingView;
    private TextView mSortColumnView;
    private TextView mNowPriceView;
    private TextView mChangeRatioView;
    private UPPullToRefreshRecyclerView mListView;
    private MarketRiseFallListAdapter mAdapter;

    private TextView mBMPTipTv;
    private String mActivityTitle = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActivityTitle = getArguments().getString("hot_title");
            if (!TextUtils.isEmpty(mActivityTitle)) {
                if (TextUtils.equals(mActivityTitle, getString(R.string.market_hot_red_text))) {
                    mBusiness = 26;
                } else if (TextUtils.equals(mActivityTitle, getString(R.string.market_hot_blue_text))) {
                    mBusiness = 27;
                } else if (TextUtils.equals(mActivityTitle, getString(R.string.market_hot_gqg_text))) {
                    mBusiness = 28;
                }
            }
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_hk_hot_rise_fall_fragment;
    }

    @Override
    public void startRefreshData() {
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void initView(View root) {
        mLoadingView = root.findViewById(R.id.market_loading_view);
        mListView = (UPPullToRefreshRecyclerView) root.findViewById(R.id.market_stock_list);
        mListView.setOnRefreshListener(this);
        // Hidden until the first successful response; the loading view is shown meanwhile.
        mListView.setVisibility(View.GONE);
        mBMPTipTv = (TextView) root.findViewById(R.id.bmp_tip_tv);
        mListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.getRefreshableView().addItemDecoration(new UPDividerItemDecoration(getContext()));
        mAdapter = new MarketRiseFallListAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mListView.getRefreshableView().setAdapter(mAdapter);
        initListTitleView(root);
        requestData();
    }

    private void initListTitleView(View root) {
        mNowPriceView = (TextView) root.findViewById(R.id.market_title_now_price);
        mNowPriceView.setTag(1);
        mChangeRatioView = (TextView) root.findViewById(R.id.market_title_change_ratio);
        mChangeRatioView.setTag(2);
        mChangeRatioView.setOnClickListener(mListTitleClickListener);

        // With business 100 the header reads price-and-ratio and amount, and the price column
        // cannot be tapped for sorting.
        if (mBusiness == 100) {
            mNowPriceView.setText(getString(R.string.market_title_now_price_and_ratio));
            mChangeRatioView.setText(getString(R.string.market_title_amount));
            mNowPriceView.setOnClickListener(null);
        } else {
            mNowPriceView.setText(getString(R.string.market_title_now_price));
            mChangeRatioView.setText(getString(R.string.market_title_change_ratio));
            mNowPriceView.setOnClickListener(mListTitleClickListener);
        }

        // Default sort is the change-ratio column, descending, set before requestData runs in
        // initView.
        mSortColumnView = mChangeRatioView;
        mSortType = 2;
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
    }

    private void requestData() {
        QueryParams params = new QueryParams(2, null);
        // Example: sorting by price sends limit 6; sorting by change ratio sends limit 1.
        if (mSortColumnView == mNowPriceView) {
            params.setLimit(6);
        } else {
            params.setLimit(1);
        }
        params.setCode(mBusiness);
        params.setFlag(mSortType);
        params.setModeFromFlag(true);
        QuoteFacade.requestType2Stock(getContext(), params, new QuoteCallback() {
            @Override
            public void onResult(QuoteResponse response) {
                // Hidden on both outcomes, so a failed first load does not leave the spinner
                // showing.
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.setData(response.getStockList());
                } else {
                    showErrorView();
                }
                // Ends the pull indicator in both outcomes, including the first load from
                // initView.
                mListView.onRefreshComplete();
            }
        });
    }

    private void showErrorView() {
        if (mListView.getVisibility() == View.VISIBLE) {
            return;
        }
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Offline: shows a toast, ends the indicator and sends no request.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), R.string.up_base_ui_network_error_toast, Toast.LENGTH_SHORT).show();
            refreshView.onRefreshComplete();
            return;
        }
        requestData();
    }

    @Override
    public void onItemClick(ArrayList<StockQuote> list, int pos) {
        MarketNavigator.openStockList(getContext(), list, pos);
    }

    /**
     * Example: 2 gives the descending icon, 1 the ascending icon and 0 clears the icon.
     */
    private Drawable getSortDrawable(int type) {
        if (type == 2) {
            return getResources().getDrawable(R.drawable.market_icon_sort_descend);
        } else if (type == 1) {
            return getResources().getDrawable(R.drawable.market_icon_sort_ascend);
        } else {
            return null;
        }
    }

    private View.OnClickListener mListTitleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView view = (TextView) v;
            // Tapping the sorted column toggles between 2 and 1; tapping the other column clears
            // the old column's icon and starts the new one at descending. Example: ratio
            // descending, tap ratio gives ascending; then tap price, and ratio loses its icon
            // while price sorts descending with limit 6.
            if (mSortColumnView == view) {
                if (mSortType == 2) {
                    mSortType = 1;
                } else {
                    mSortType = 2;
                }
            } else {
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                mSortType = 2;
            }
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            // Recorded before requestData, which reads it to choose the limit.
            mSortColumnView = (TextView) view;
            requestData();
        }
    };

}
