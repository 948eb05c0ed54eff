/*
 * Shows the master chat list page, made of a refresh layout and a recycler view from the shared
 * list layout. The base class inflates the layout once and calls initView.
 */
package com.velrodor.upadv.group.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.ui.pulltorefresh.api.RefreshLayout;

public class UPGroupMasterChatFragment extends UPGroupBaseFragment {
    /**
     * This field hides the base class's protected mRefreshLayout, which this class never assigns.
     */
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, R.layout.up_group_chat_list_fragment, container);
    }

    @Override
    public void initView(View v) {
        mRefreshLayout = (RefreshLayout) v.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
    }

    @Override
    public void reqData() {

    }
}
