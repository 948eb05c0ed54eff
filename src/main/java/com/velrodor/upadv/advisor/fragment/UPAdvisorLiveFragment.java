/*
 * Shows one paginated list of live sessions, keyed by the id read from the "AdvisorDetailId"
 * argument. initView creates the presenter, views and adapter; reqData asks the presenter for a
 * page, and the presenter answers through onAdvisorLiveListSuccess or onAdvisorLiveListFail.
 * Pull-to-refresh starts again from offset 0 and replaces the rows, while load-more requests from
 * the current item count and appends. The shared pullType field tells each callback which gesture
 * it is answering.
 */
package com.velrodor.upadv.advisor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.upadv.advisor.presenter.AdvisorPresenter;
import com.velrodor.upadv.advisor.callback.AdvisorLiveListListener;
import com.velrodor.upadv.advisor.adapter.UPAdvisorLiveAdapter;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;
import com.velrodor.upadv.base.util.RouteHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 牛人详情，直播模块
 */

public class UPAdvisorLiveFragment extends UPAdvisorBaseFragment implements OnRefreshLoadMoreListener, AdvisorLiveListListener, AdvisorLiveItemClickListener {
    private UPAdvisorLiveAdapter mAdapter;
    private AdvisorPresenter mPresenter;

    private RecyclerView mRecyclerView;

    private long tgId = 0;// 牛人ID
    private int offset = 0;
    /**
     * Sent unchanged with every request; nothing in this class modifies it.
     */
    private int flag = 1;
    /**
     * 0 means the pending request came from refresh and its rows replace the list; 1 means
     * load-more and its rows are appended. The callbacks also read it to decide which spinner to
     * finish.
     */
    private int pullType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_advisor_sub_fragment, container);
    }

    @Override
    public void initView(View view) {
        // Runs first so that mPresenter exists before any reqData call, which would otherwise
        // dereference a null presenter.
        bindPresenter();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments tgId stays 0, and that 0 is still sent with each request.
            tgId = getArguments().getLong("AdvisorDetailId");
        }

        mLoadingView = view.findViewById(R.id.up_progress_bar);
        mEmptyLayout = view.findViewById(R.id.up_empty);

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        // The adapter starts with no rows; the empty layout is only toggled once the first
        // callback arrives.
        mAdapter = new UPAdvisorLiveAdapter(getContext(), new ArrayList<StageLiveDetailInfo>());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(this);
    }

    @Override
    public void reqData() {
        // offset counts rows already shown rather than pages, so with 20 rows on screen a
        // load-more passes 20.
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
    public void onAdvisorLiveListSuccess(List<StageLiveDetailInfo> data) {
        // On refresh a null reply keeps the old rows instead of clearing them.
        if (pullType == 0) {
            if (data != null) {
                mAdapter.setList(data);
            }
        } else {
            // Appends the new page to the list the adapter returns and passes the combined list
            // back through setList.
            List<StageLiveDetailInfo> listInfo = mAdapter.getList();
            if (data != null) {
                if (listInfo != null) {
                    listInfo.addAll(data);
                    mAdapter.setList(listInfo);
                } else {
                    mAdapter.setList(data);
                }
            }
        }
        // A full page means more rows may follow. A shorter reply, for example 7 rows when
        // PAGESIZE is larger, or a null reply turns load-more off.
        if (data != null && data.size() >= PAGESIZE) {
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
        if (pullType == 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }

        // Checked after the list update so that the empty view matches the merged result.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onAdvisorLiveListFail(int errCode, String errMsg) {
        // offset needs no rollback here because onLoadMore recomputes it from the item count on
        // the next attempt.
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
    public void onDestroy() {
        unbindPresenter();
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if (mAdapter != null) {
            // Nothing is requested while the list is empty, so load-more only extends rows that
            // are already shown.
            if (mAdapter.getItemCount() > 0) {
                offset = mAdapter.getItemCount();
                pullType = 1;
                reqData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pullType = 0;
        // Both fields are reset together so that the reply replaces the list starting from the
        // first item.
        offset = 0;
        reqData();
    }

    @Override
    public void onListItemClick(long stageLiveID) {
        RouteHelper.openStageLive(getContext(), stageLiveID);
    }
}
