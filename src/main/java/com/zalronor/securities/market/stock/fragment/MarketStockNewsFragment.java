/*
 * Lists news items of one type for the stock in mData. newInstance sets the type, and the
 * saved-state bundle keeps it across recreation; initView builds the adapter with it and starts
 * the first load. loadData is the single fetch path, run on view creation, on a tap of the error
 * view and whenever the fragment is shown again. Its callback switches between the list, empty and
 * error views, and the base-class refresh hooks do nothing here.
 */
package com.zalronor.securities.market.stock.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalronor.securities.base.view.UPHKEmptyView;
import com.zalronor.securities.market.MarketBaseFragment;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.market.adapter.MarketStockNewsAdapter;
import com.zalronor.securities.user.sdk.UPHKUserManager;
import com.zalronor.securities.user.sdk.account.UserInfo;
import com.velrodor.base.ui.recyclerview.UPDividerItemDecoration;
import com.velrodor.sdk.news.NewsApi;
import com.velrodor.sdk.news.callback.NewsResultCallback;
import com.velrodor.sdk.news.model.NewsResult;

/**
 * 个股详情页面，新闻Fragment
 */
public class MarketStockNewsFragment extends MarketBaseFragment {

    private int mNewsType;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private UPHKEmptyView mErrorView;
    private View mLoadingView;
    private MarketStockNewsAdapter mAdapter;

    public static MarketStockNewsFragment newInstance(int newsType) {
        MarketStockNewsFragment fragment = new MarketStockNewsFragment();
        // The type is held in a field, not in arguments, so onSaveInstanceState and onCreate carry
        // it over when the fragment is recreated.
        fragment.mNewsType = newsType;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            // Only a recreated fragment has saved state; a fresh one keeps the value from
            // newInstance.
            mNewsType = savedInstanceState.getInt("news_type");
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.market_stock_news_fragment;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list_view);
        mEmptyView = view.findViewById(R.id.empty_view);
        mErrorView = (UPHKEmptyView) view.findViewById(R.id.error_view);
        mLoadingView = view.findViewById(R.id.loading_view);

        // The adapter receives the type once, so mNewsType must be settled by the time initView
        // runs.
        mAdapter = new MarketStockNewsAdapter(getContext(), mNewsType);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UPDividerItemDecoration decoration = new UPDividerItemDecoration(getContext());
        decoration.setDividerColor(0xFF2D3540);
        mRecyclerView.addItemDecoration(decoration);
        // Loads right away; loadData returns silently if mData is not yet set.
        loadData();

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: the loading view replaces the error view before the new request is sent.
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                loadData();
            }
        });
    }

    @Override
    public void startRefreshData() {
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again through show/hide, but not when it is
        // hidden.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("news_type",mNewsType);
    }

    private void loadData() {
        // getContext() is null once the fragment is detached; both checks keep the request from
        // going out without what it needs.
        if (mData == null || getContext() == null) {
            return;
        }
        UPHKUserManager userManager = new UPHKUserManager(getContext());
        UserInfo info = userManager.getUserInfo();
        // Without stored user info an empty userId is sent.
        String userId = info != null ? info.userId : "";
        NewsApi.requestNewsBanner(getContext(), userId, mNewsType, mData.code, new NewsResultCallback() {
            @Override
            public void onResult(NewsResult newsResult) {
                // Runs for every result, so the loading view shown by a retry never stays on
                // screen.
                mLoadingView.setVisibility(View.GONE);
                if (newsResult == null || !newsResult.isSuccess()) {
                    showErrorView();
                    return;
                }
                // A null or empty list counts as empty data, not as an error.
                if (newsResult.getNewsList() != null && newsResult.getNewsList().size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    mAdapter.setNewsListData(newsResult.getNewsList());
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showErrorView() {
        // Once the list or the empty view is showing, a later failed reload leaves it in place
        // instead of switching to the error view.
        if (mEmptyView.getVisibility() == View.VISIBLE || mRecyclerView.getVisibility() == View.VISIBLE) {
            return;
        }
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }
}
