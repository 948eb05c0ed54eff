/*
 * Pages through the advisor's ideas into a RecyclerView in the same way the group tab pages its
 * groups. A refresh asks for page 1 and replaces the list; load-more asks for the next page and
 * appends it. The presenter's success or fail callback uses pullType to stop the matching spinner,
 * and load-more stays enabled only while pages come back full. A login broadcast requests page 1
 * again, sized to cover the rows already shown, then moves pageIndex so paging resumes after those
 * rows. Tapping a row passes its id to RouteHelper.openStageLiveChecked.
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
import com.velrodor.upadv.advisor.callback.AdvisorIdeaListListener;
import com.velrodor.upadv.advisor.adapter.UPAdvisorIdeaAdapter;
import com.velrodor.upadv.advisor.presenter.AdvisorPresenter;
import com.velrodor.upadv.base.util.BroadcastHelper;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.live.adapter.AdvisorLiveItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UPAdvisorIdeaFragment extends UPAdvisorBaseFragment implements OnRefreshLoadMoreListener, AdvisorIdeaListListener, AdvisorLiveItemClickListener {
    private RecyclerView mRecyclerView;
    private AdvisorPresenter mPresenter;
    private UPAdvisorIdeaAdapter mAdapter;
    private LoginReceiver receiveBroadcast;
    /**
     * 0 means replace the list with the next result. 1 means append to it. pageIndex is 1-based,
     * reset to 1 by refresh and set to the last reloaded page by login.
     */
    private int pullType = 0;
    private int pageIndex = 1;
    /**
     * Taken from the "AdvisorDetailId" argument set by the detail fragment; 0 if it is absent.
     */
    private long tgId = 0;
    /**
     * Passed to the presenter unchanged with each request.
     */
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_advisor_sub_fragment, container);
    }

    @Override
    public void initView(View rootView) {
        receiveBroadcast = new LoginReceiver();
        // Registered once, because initView runs only when the root view is first inflated.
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
        // Starts empty; the first success callback fills it.
        mAdapter = new UPAdvisorIdeaAdapter(getContext(), new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void reqData() {
        // A normal request asks for one page of PAGESIZE items at pageIndex.
        reqData(PAGESIZE);
    }

    public void reqData(int pageSize) {
        mPresenter.getIdeaList(getContext(), pageIndex, pageSize, tgId, keyword);
    }

    public void bindPresenter() {
        mPresenter = new AdvisorPresenter();
        mPresenter.setIdeaListListener(this);
    }

    public void unbindPresenter() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onDestroy() {
        unbindPresenter();
        // Pairs with the registration in initView.
        BroadcastHelper.unregisterReceiver2(getContext(), receiveBroadcast);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // There is nothing to continue from while the list is empty.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            pageIndex++;
            pullType = 1;
            reqData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting pullType makes the callback replace the list rather than append to it.
        pullType = 0;
        pageIndex = 1;
        reqData();
    }

    @Override
    public void onAdvisorIdeaListSuccess(List<ProductInfo> productInfos) {
        if (pullType == 0) {
            // On refresh, a null result keeps the rows already shown.
            if (productInfos != null) {
                mAdapter.setList(productInfos);
            }
        } else {
            List<ProductInfo> productInfoList = mAdapter.getList();
            if (productInfos != null) {
                if (productInfoList != null) {
                    // Example: 20 rows shown and 20 more returned give 40 rows in the adapter.
                    productInfoList.addAll(productInfos);
                    mAdapter.setList(productInfoList);
                } else {
                    mAdapter.setList(productInfos);
                }
            }
        }
        // A page shorter than PAGESIZE, or a null result, turns load-more off until a later full
        // page turns it back on.
        if (productInfos != null && productInfos.size() >= PAGESIZE) {
            mRefreshLayout.setEnableLoadmore(true);
        } else {
            mRefreshLayout.setEnableLoadmore(false);
        }
        // pullType also decides which spinner to stop.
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
    public void onAdvisorIdeaListFail(int errorCode, String errorMsg) {
        if (pullType == 1) {
            // Restores the page number taken by onLoadMore, so the retry asks for the same page.
            pageIndex--;
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishRefresh();
        }
        // Existing rows stay visible after a failure; the empty view shows only when there are
        // none.
        if (mAdapter.getItemCount() > 0) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onListItemClick(long id) {
        RouteHelper.openStageLiveChecked(getContext(), id);
    }

    class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.velrodor.fz.sdk.ACTION_SET_LOGIN_BROADCAST".equals(intent.getAction())) {
                pageIndex = 1;
                pullType = 0;
                // reload as many items as are currently shown
                int pageSize = PAGESIZE;
                if (mAdapter != null && mAdapter.getItemCount() > PAGESIZE) {
                    // Example: with 55 ideas shown and PAGESIZE 10, this asks for page 1 with size
                    // 60, and the next load-more asks for page 7. With at most PAGESIZE shown, the
                    // size is PAGESIZE.
                    pageSize = (mAdapter.getItemCount() + PAGESIZE - 1) / PAGESIZE * PAGESIZE;
                }
                reqData(pageSize);
                // Assigned after reqData, which has already passed pageIndex 1 to the presenter.
                pageIndex = pageSize / PAGESIZE;
            }
        }
    }
}
