/*
 * Shows a paged list of live rooms for one category, chosen by the launching intent's "tab" extra
 * and mapped to a request type in initTitle. initView sets up the presenter, title, list and
 * adapter, then starts the first load. Each page request sends an offset, the page size and the
 * type. pullType records whether the request was a refresh or a load-more, and that decides
 * whether results replace or extend the adapter's list. The result callbacks then toggle the empty
 * view, enable or disable load-more, and finish the matching refresh animation.
 */
package com.velrodor.upadv.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;
import com.velrodor.upadv.live.adapter.UPLiveListAdapter;
import com.velrodor.upadv.live.stage.StageLivePresenter;
import com.velrodor.upadv.live.callback.LiveListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播分类列表
 */
public class UPLiveTypeFragment extends UPLiveBaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener, LiveListListener, AdvisorLiveItemClickListener {
    /**
     * Number of items to skip: 0 for a refresh, and the adapter's current item count for a
     * load-more.
     */
    private int offset = 0;

    private StageLivePresenter mPresenter;

    private TextView mTitleView;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    //适配器
    private UPLiveListAdapter mAdapter;
    //0:刷新，1:加载下一页
    private int pullType;
    //分类（1:赞，2:观点精华，其他:精彩互动）
    private int tab;
    //请求分类（2:精彩互动，3:赞，4:观点精华）
    private int type = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_live_type_fragment, container);
    }

    @Override
    public void initView(View view) {
        bindPresenter();
        // When the intent has no "tab" extra, tab stays 0 and the list falls back to the
        // interaction category.
        if (getActivity().getIntent() != null) {
            tab = getActivity().getIntent().getIntExtra("tab", 0);
        }
        initTitle(view);
        View mBack = view.findViewById(R.id.up_back_iv);
        mBack.setOnClickListener(this);

        mEmptyLayout = view.findViewById(R.id.up_empty);
        mLoadingView = view.findViewById(R.id.up_progress_bar);

        Context mContext = getContext();
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        //recyclerView
        mRecyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        //关闭item动画
        mRecyclerView.setItemAnimator(null);
        //adapter
        List<StageLiveDetailInfo> adapterList = new ArrayList<>();
        mAdapter = new UPLiveListAdapter(mContext, adapterList);
        //设置点击事件
        mAdapter.setClickListener(this);
        mRecyclerView.setAdapter(mAdapter);


        // Runs with offset 0 and pullType 0, so the first page fills the adapter through setList.
        startRefreshData();
    }

    @Override
    public void startRefreshData() {
        showLoading();
        loadData();
    }

    private void loadData() {
        if (mPresenter != null) {
            mPresenter.getStageLiveList(getContext(), offset, PAGESIZE, type);
        }
    }

    private void initTitle(View view) {
        mTitleView = view.findViewById(R.id.up_title_tv);
        if (tab == 1) {//赞
            mTitleView.setText(getText(R.string.up_live_title_zan));
            type = 3;
        } else if (tab == 2) {//观点精华
            mTitleView.setText(getText(R.string.up_live_title_points));
            type = 4;
        } else {//精彩互动
            mTitleView.setText(getText(R.string.up_live_title_interact));
            type = 2;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            // Ignores the click when the fragment is no longer attached to an activity.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        offset = 0;
        pullType = 0;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mAdapter != null) {
            pullType = 1;//加载下一页
            // Example: with 20 items shown, the next request asks for items from offset 20.
            offset = mAdapter.getItemCount();
            loadData();
        }
    }

    @Override
    public void onStageLiveListSuccess(List<StageLiveDetailInfo> data, int errCode) {
        if (data != null && !data.isEmpty()) {
            if (pullType == 0) {
                mAdapter.setList(data);
            } else {
                mAdapter.addList(data);
            }
            // Load-more stays on only when a full page came back; a shorter page is taken as the
            // end of the list.
            mRefreshLayout.setEnableLoadmore(data.size() < PAGESIZE ? false : true);
        } else {
            // An empty result disables load-more. An empty refresh also clears the old items.
            if (pullType == 0) {
                mAdapter.setList(new ArrayList<>());
            }
            mRefreshLayout.setEnableLoadmore(false);
        }
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onStageLiveListFail(int errCode, String errMsg) {
        showToast(errMsg);
        // On failure the items already shown are kept; the empty view appears only when the
        // adapter holds nothing.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Mirrors pullType, so the refresh or load-more animation that was started is the one that
        // gets finished.
        if (pullType == 0) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void bindPresenter() {
        mPresenter = new StageLivePresenter();
        // Only the list listener is registered; onDestroy releases the presenter.
        mPresenter.setListView(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.release();
        }
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        super.onDestroy();
    }

    @Override
    public void onListItemClick(long id) {
        // Opens the live room whose id the adapter reported for the clicked row.
        RouteHelper.openStageLive(getContext(), id);
    }
}
