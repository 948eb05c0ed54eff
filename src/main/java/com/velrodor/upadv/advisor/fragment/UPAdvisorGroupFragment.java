/*
 * Lists the advisor's groups in pages: pull-to-refresh replaces the list and load-more appends to
 * it. pullType and pageIndex record which kind of request is in flight, and the presenter's
 * callbacks read them to choose between replacing and appending and to decide which spinner to
 * stop. A login broadcast reloads from page 1 with a page size large enough to cover the items
 * already shown. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.velrodor.upadv.advisor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;
import com.velrodor.sdk.base.ui.pulltorefresh.listener.OnRefreshLoadMoreListener;
import com.velrodor.sdk.http.product.model.ProductInfo;
import com.velrodor.upadv.advisor.callback.AdvisorGroupListListener;
import com.velrodor.upadv.advisor.adapter.UPAdvisorGroupAdapter;
import com.velrodor.upadv.advisor.presenter.AdvisorPresenter;
import com.velrodor.upadv.base.util.BroadcastHelper;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UPAdvisorGroupFragment extends UPAdvisorBaseFragment implements OnRefreshLoadMoreListener, AdvisorGroupListListener, AdvisorLiveItemClickListener {
    private RecyclerView mRecyclerView;
    private AdvisorPresenter mPresenter;
    private UPAdvisorGroupAdapter mAdapter;
    private LoginReceiver receiveBroadcast;
    /**
     * 0 for a refresh or reload, which replaces the list; 1 for load-more, which appends to it.
     */
    private int pullType = 0;
    /**
     * 1-based page of the most recent request.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 when no arguments are set.
     */
    private long tgId = 0;
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_advisor_sub_fragment, container);
    }

    @Override
    public void initView(View rootView) {
        receiveBroadcast = new LoginReceiver();
        // initView runs once per instance, so the receiver is registered once.
        BroadcastHelper.registerReceiver2(getContext(), receiveBroadcast, "com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST");
        bindPresenter();
        if (getArguments() != null) {
            tgId = getArguments().getLong("AdvisorDetailId");
        }
        mLoadingView = rootView.findViewById(R.id.up_progress_bar);
        mEmptyLayout = rootView.findViewById(R.id.up_empty);
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter = new UPAdvisorGroupAdapter(getContext(), new ArrayList<ProductInfo>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void reqData() {
        // Uses the current pageIndex, so callers must set it and pullType before calling.
        reqData(PAGESIZE);
    }

    public void reqData(int pageSize) {
        mPresenter.getGroupList(getContext(), pageIndex, pageSize, tgId, keyword);
    }

    public void bindPresenter() {
        mPresenter = new AdvisorPresenter();
        mPresenter.setGroupListListener(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        BroadcastHelper.unregisterReceiver2(getContext(), receiveBroadcast);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // An empty list has no page to continue from, so load-more is ignored until something has
        // loaded.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            // Advanced before the request; the fail callback moves it back so the same page is
            // requested again.
            pageIndex++;
            pullType = 1;
            reqData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pullType = 0;
        pageIndex = 1;
        reqData();
    }

    @Override
    public void onListItemClick(long id) {
        // Opens the advisor, passing the clicked id as a string.
        RouteHelper.openAdvisorByString(getContext(), String.valueOf(id));
    }

    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST".equals(intent.getAction())) {
                pageIndex = 1;
                pullType = 0;
                // reload as many items as are currently shown
                int pageSize = PAGESIZE;
                if (mAdapter != null && mAdapter.getItemCount() > 0) {
                    // Example: after two pages of 20, this asks for page 1 with size 40; a part
                    // page counts as a whole one. With an empty list PAGESIZE is used.
                    pageSize = (mAdapter.getItemCount() + PAGESIZE - 1) / PAGESIZE * PAGESIZE;
                }
                // The request takes pageIndex 1 here, before the next line changes it.
                reqData(pageSize);
                // Continue load-more after the pages this reload covers.
                pageIndex = pageSize / PAGESIZE;
            }
        }
    }

    @Override
    public void onAdvisorGroupListSuccess(List<ProductInfo> productInfos) {
        if (pullType == 0) {
            // A null result on refresh leaves the old list in place.
            if (productInfos != null) {
                mAdapter.setList(productInfos);
            }
        } else {
            List<ProductInfo> productInfoList = mAdapter.getList();
            if (productInfos != null) {
                if (productInfoList != null) {
                    // Appends to the adapter's current list and hands the list back to the
                    // adapter.
                    productInfoList.addAll(productInfos);
                    mAdapter.setList(productInfoList);
                } else {
                    mAdapter.setList(productInfos);
                }
            }
        }
        // A short page is treated as the last one. Example: after a login reload of size 40 that
        // returns 40 rows, load-more stays on; 12 rows with a PAGESIZE of 20 switch it off.
        if (productInfos != null && productInfos.size() >= PAGESIZE) {
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
        if (pullType == 1) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
        // The empty view follows the adapter, not this result, so an empty append keeps the
        // existing rows visible.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onAdvisorGroupListFail(int errorCode, String errorMsg) {
        if (pullType == 1) {
            // Undoes the increment from onLoadMore so the next load-more retries this page.
            pageIndex--;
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
}
