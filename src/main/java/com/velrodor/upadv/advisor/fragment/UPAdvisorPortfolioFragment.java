/*
 * Shows a list of portfolio entries for the id read from the "AdvisorDetailId" argument, with
 * pull-to-refresh and page-numbered requests. initView builds the presenter, views and adapter;
 * reqData sends pageIndex, PAGESIZE and tgId to the presenter, which replies through
 * onAdvisorPortfolioListSuccess or onAdvisorPortfolioListFail. Load-more is switched off at setup
 * and again after each successful reply, so refresh is what normally fills the list. Clicks
 * forward the portfolio id and name, together with tgId, to LiveRequester.
 */
package com.velrodor.upadv.advisor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.portfolio.model.PortfolioDetailInfo;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.upadv.advisor.presenter.AdvisorPresenter;
import com.velrodor.upadv.advisor.callback.AdvisorPortfolioListListener;
import com.velrodor.upadv.advisor.adapter.UPAdvisorPortfolioAdapter;
import com.velrodor.upadv.advisor.adapter.PortfolioItemClickListener;
import com.velrodor.upadv.base.util.LiveRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * 牛人详情，实战组合模块
 */

public class UPAdvisorPortfolioFragment extends UPAdvisorBaseFragment implements OnRefreshLoadMoreListener, AdvisorPortfolioListListener, PortfolioItemClickListener {
    private UPAdvisorPortfolioAdapter mAdapter;
    private AdvisorPresenter mPresenter;

    private RecyclerView mRecyclerView;
    /**
     * 0 marks a refresh reply, which replaces the rows; 1 marks a load-more reply, which is
     * appended.
     */
    private int pullType = 0;
    /**
     * 1-based page number. It is reset to 1 on refresh and advanced by load-more.
     */
    private int pageIndex = 1;
    private String keyword;
    private long tgId = 0;// 牛人ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_advisor_sub_fragment, container);
    }

    @Override
    public void initView(View view) {
        // Creates mPresenter, which reqData dereferences, so this must happen before any request.
        bindPresenter();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments tgId stays 0, and that 0 is still sent with each request and each
            // click.
            tgId = getArguments().getLong("AdvisorDetailId");
        }

        mLoadingView = view.findViewById(R.id.up_progress_bar);
        mEmptyLayout = view.findViewById(R.id.up_empty);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more starts disabled, and nothing in this class enables it afterwards.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter = new UPAdvisorPortfolioAdapter(getContext(), new ArrayList<PortfolioDetailInfo>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
    }

    @Override
    public void reqData() {
        // The request carries a page number, as in the viewpoint list, rather than an item offset.
        mPresenter.getPortfolioList(getContext(), pageIndex, PAGESIZE, tgId, keyword);
    }

    public void bindPresenter() {
        mPresenter = new AdvisorPresenter();
        mPresenter.setPortfolioListListener(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the fragment's own teardown.
        unbindPresenter();
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (mAdapter != null) {
            // Skipped while the list is empty, so a page beyond 1 is only requested after rows are
            // shown.
            if (mAdapter.getItemCount() > 0) {
                pageIndex += 1;
                pullType = 1;
                reqData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pullType = 0;
        // Resetting both fields makes the reply replace the list with page 1.
        pageIndex = 1;
        reqData();
    }

    @Override
    public void onAdvisorPortfolioListSuccess(List<PortfolioDetailInfo> data) {
        if (pullType == 0) {
            // A null refresh reply keeps whatever rows were already shown.
            if (data != null) {
                mAdapter.setList(data);
            }
        } else {
            // Appends the new rows to the adapter's current list and passes the combined list back
            // through setList.
            List<PortfolioDetailInfo> listInfo = mAdapter.getList();
            if (data != null) {
                if (listInfo != null) {
                    listInfo.addAll(data);
                    mAdapter.setList(listInfo);
                } else {
                    mAdapter.setList(data);
                }
            }
        }

        // Disabled after every reply regardless of size. The other advisor lists instead compare
        // the reply size with PAGESIZE.
        mRefreshLayout.setEnableLoadmore(false);

        // pullType decides which spinner to stop, so a refresh reply never finishes a load-more
        // animation.
        if (pullType == 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }

        // Evaluated after the update, so a refresh that returns no rows leaves the empty layout
        // visible.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onAdvisorPortfolioListFail(int errCode, String errMsg) {
        if (pullType == 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }

        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onListItemClick(long portfolioID, String portfolioName) {
        // Besides the clicked portfolio's id and name, this fragment's tgId is passed on to
        // LiveRequester.
        LiveRequester.requestLiveInfo(getContext(), portfolioID, portfolioName, tgId);
    }
}
