/*
 * Lists stage live sessions with pull-to-refresh and paging; initView binds a presenter, sets up
 * the list and requests the first page at once. Refresh resets the offset to 0, and load-more uses
 * the current item count as the offset. pullType is set before each request and tells the
 * callbacks whether to replace or append and which indicator to finish. Buttons open the live type
 * screens or close the activity, a list tap opens one session, and rapid taps on the title open a
 * hidden screen.
 */
package com.velrodor.upadv.live.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;
import com.velrodor.upadv.live.adapter.UPLiveListAdapter;
import com.velrodor.upadv.live.stage.StageLivePresenter;
import com.velrodor.upadv.live.callback.LiveListListener;
import com.velrodor.upadv.secret.UPSecretActivity;

import java.util.ArrayList;
import java.util.List;

public class UPLiveFragment extends UPLiveBaseFragment implements View.OnClickListener, OnRefreshLoadMoreListener, LiveListListener, AdvisorLiveItemClickListener {

    // 列表
    private RecyclerView mRecyclerView;
    // 下拉刷新
    private RefreshLayout mRefreshLayout;
    // 标题
    private TextView mTitleView;
    // 列表适配
    private UPLiveListAdapter mAdapter;
    private StageLivePresenter mPresenter;
    /**
     * Paging offset sent with each request: 0 for a refresh, the current item count for load-more.
     */
    private int offset = 0;
    /**
     * Fixed list type passed unchanged with every request.
     */
    private int type = 5;
    // 加载类型 0：刷新1：加载更多
    private int pullType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_live_fragment, container);
    }

    @Override
    public void initView(View rootView) {
        bindPresenter();

        mTitleView = (TextView) rootView.findViewById(R.id.up_title_tv);
        mTitleView.setText(getText(R.string.up_home_func_live));
        mTitleView.setOnClickListener(this);
        mLoadingView = rootView.findViewById(R.id.up_progress_bar);
        mEmptyLayout = rootView.findViewById(R.id.up_empty);
        rootView.findViewById(R.id.up_back_iv).setOnClickListener(this);
        rootView.findViewById(R.id.up_live_type_interact).setOnClickListener(this);
        rootView.findViewById(R.id.up_live_type_zan).setOnClickListener(this);
        rootView.findViewById(R.id.up_live_type_points).setOnClickListener(this);
        Context context = getContext();
        mRefreshLayout = (RefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setItemAnimator(null);
        mAdapter = new UPLiveListAdapter(context, new ArrayList<>());
        mAdapter.setClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The first load runs with pullType 0, so its result replaces the list and finishes the
        // refresh indicator.
        startRefreshData();
    }

    @Override
    public void startRefreshData() {
        showLoading();
        loadData();
    }

    private void loadData() {
        if (mPresenter != null) {
            // PAGESIZE also serves as the full-page cutoff that decides in onStageLiveListSuccess
            // whether load-more stays enabled.
            mPresenter.getStageLiveList(getContext(), offset, PAGESIZE, type);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_back_iv) {
            // 返回按钮
            if (isAdded() && getActivity() != null) {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.up_live_type_interact) {
            // 按照互动
            com.velrodor.upadv.base.util.RouteHelper.openLiveType(getContext(), 0);
        } else if (v.getId() == R.id.up_live_type_zan) {
            // 按照赞数
            com.velrodor.upadv.base.util.RouteHelper.openLiveType(getContext(), 1);
        } else if (v.getId() == R.id.up_live_type_points) {
            // 按照积分
            com.velrodor.upadv.base.util.RouteHelper.openLiveType(getContext(), 2);
        } else if (v.getId() == R.id.up_title_tv) {
            showSecretDialog();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting both fields makes the result replace the list instead of being appended.
        offset = 0;
        pullType = 0;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mAdapter != null) {
            pullType = 1;
            // The offset is the count already shown; with 20 items loaded, the next request starts
            // at 20.
            offset = mAdapter.getItemCount();
            loadData();
        }
    }


    @Override
    public void onStageLiveListSuccess(List<StageLiveDetailInfo> data, int requestType) {
        //请求列表成功
        if (data == null || data.isEmpty()) {
            // An empty result disables load-more. An empty refresh also clears the old items.
            if (pullType == 0) {
                mAdapter.setList(new ArrayList<>());
            }
            mRefreshLayout.setEnableLoadmore(false);
        } else {
            if (pullType == 0) {
                mAdapter.setList(data);
            } else {
                mAdapter.addList(data);
            }
            // Load-more stays on only when a full page came back. If PAGESIZE were 20, a page of
            // 20 keeps it on and a page of 15 turns it off.
            mRefreshLayout.setEnableLoadmore(data.size() >= PAGESIZE);
        }
        // The empty view follows the adapter's total, not this response, so an empty load-more
        // page keeps earlier items showing.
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
        // The indicator to stop is chosen by the pullType set when the request was made.
        if (pullType == 0) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onStageLiveListFail(int code, String msg) {
        //请求列表失败
        showToast(msg);
        // On failure the list is left unchanged; only the empty view and the indicators are
        // updated.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    public void bindPresenter() {
        mPresenter = new StageLivePresenter();
        // Only the list callbacks are registered with this presenter.
        mPresenter.setListView(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        super.onDestroy();
    }

    @Override
    public void onListItemClick(long id) {
        // Opens the detail screen for the tapped session's id.
        com.velrodor.upadv.base.util.RouteHelper.openStageLive(getContext(), id);
    }


    /**
     * Time of the previous title tap, used to tell whether taps count as consecutive.
     */
    private long mLastClickTime;
    private int mClickCount;
    // 标题在短时间内连续点击 8 次后打开隐藏页面
    private void showSecretDialog() {
        long clickTime = System.currentTimeMillis();
        // A gap of 500 ms or more starts the count over, so 8 taps each under 500 ms apart are
        // needed. Taps at 0, 300, 600 and so on up to 2100 ms reach 8, while a 600 ms pause drops
        // the count back to 1.
        if (clickTime - mLastClickTime >= 500) {
            mClickCount = 0;
        }
        mLastClickTime = clickTime;
        mClickCount ++;
        if (mClickCount >= 8) {
            // The count is cleared before opening so that further taps start a new series.
            mClickCount = 0;
            startActivity(new Intent(getContext(), UPSecretActivity.class));
        }
    }

}
