/*
 * Shows one advisor's live history as a paged list with pull-to-refresh; the advisor id comes from
 * the AdvisorDetailId argument. Requests go through reqData to an AdvisorPresenter, and initView
 * issues none itself, so the first load is left to whatever calls reqData. Refresh sets the offset
 * and pullType to 0, and load-more sets the offset to the current item count. The callbacks then
 * use pullType to replace or append and to finish the matching indicator.
 */
package com.velrodor.upadv.live.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.base.ui.pulltorefresh.UPSmartRefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.upadv.advisor.adapter.UPAdvisorLiveAdapter;
import com.velrodor.upadv.advisor.fragment.UPAdvisorBaseFragment;
import com.velrodor.upadv.advisor.presenter.AdvisorPresenter;
import com.velrodor.upadv.advisor.callback.AdvisorLiveListListener;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UPLiveHisFragment extends UPAdvisorBaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener, AdvisorLiveListListener, AdvisorLiveItemClickListener {

    // 列表
    private RecyclerView mRecyclerView;
    // 标题
    private TextView mTitleView;
    // 直播历史
    private UPAdvisorLiveAdapter mAdapter;
    private AdvisorPresenter mPresenter;
    /**
     * Stays 0 when no arguments are supplied, and 0 is still sent to the presenter.
     */
    private long tgId = 0;
    private int offset = 0;
    /**
     * Fixed flag passed unchanged with every request.
     */
    private int flag = 1;
    private int pullType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_live_his_fragment, container);
    }

    @Override
    public void initView(View rootView) {
        bindPresenter();
        if (getArguments() != null) {
            tgId = getArguments().getLong("AdvisorDetailId");
        }
        mTitleView = (TextView) rootView.findViewById(R.id.up_title_tv);
        mTitleView.setText("直播历史");
        rootView.findViewById(R.id.up_back_iv).setOnClickListener(this);
        mLoadingView = rootView.findViewById(R.id.up_progress_bar);
        mEmptyLayout = rootView.findViewById(R.id.up_empty);
        // The refresh layout, loading view and empty view are fields of the base class that are
        // filled here.
        mRefreshLayout = (UPSmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter = new UPAdvisorLiveAdapter(getContext(), new ArrayList<StageLiveDetailInfo>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
    }

    @Override
    public void reqData() {
        // Reads the offset set by onRefresh or onLoadMore. mPresenter comes from bindPresenter in
        // initView, so this must not run before initView.
        mPresenter.getLiveList(getContext(), tgId, offset, PAGESIZE, flag);
    }

    public void bindPresenter() {
        mPresenter = new AdvisorPresenter();
        mPresenter.setLiveListListener(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onAdvisorLiveListSuccess(List<StageLiveDetailInfo> list) {
        // Refresh replaces the list, but a null result leaves the current items on screen.
        if (pullType == 0) {
            if (list != null) {
                mAdapter.setList(list);
            }
        } else {
            // Load-more appends to the adapter's own list and hands that list back, or uses the
            // new list when the adapter has none.
            List<StageLiveDetailInfo> tempList = mAdapter.getList();
            if (list != null) {
                if (tempList != null) {
                    tempList.addAll(list);
                    mAdapter.setList(tempList);
                } else {
                    mAdapter.setList(list);
                }

            }
        }
        // A null result also turns load-more off.
        if (list != null && list.size() >= PAGESIZE) {
            // 返回条数不小于每页条数时可加载更多
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
        if (pullType == 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
        // The empty view follows the adapter's total after the merge, not the size of this page.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onAdvisorLiveListFail(int code, String msg) {
        // On failure the list stays as it is; only the indicator matching pullType and the loading
        // view are closed.
        if (pullType == 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
        hideLoading();
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more runs only with items already shown, and the offset is their count: 20 items
        // give offset 20. With no items nothing is requested.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            offset = mAdapter.getItemCount();
            pullType = 1;
            reqData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from offset 0 so that the result replaces the list.
        pullType = 0;
        offset = 0;
        reqData();
    }

    @Override
    public void onListItemClick(long stageLiveId) {
        // Opens the detail screen for the tapped live session.
        com.velrodor.upadv.base.util.RouteHelper.openStageLive(getContext(), stageLiveId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            exit();
        }
    }
}
