package com.velrodor.sdk.base.ui.pulltorefresh.listener;

import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;

/** Told of a pull down (refresh) and of a pull up at the bottom (load more). */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
