package com.velrodor.sdk.base.ui.pulltorefresh.listener;

import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;

/** Told when the content was pulled down far enough and let go. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
