/*
 * Shows the home page live section as a horizontal list in which each item binds a group of
 * RecommendLiveDetailInfo entries. onBindView gives the inner adapter the model's getItemGroups as
 * its items and getPortfolios as a notice list shared by every item, then refreshes the whole
 * list. The adapter creates one UPHomeHotItemView per group and hands it the group, the shared
 * notices and its position. The title bar opens the live page.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.live.model.RecommendLiveDetailInfo;
import com.velrodor.sdk.live.model.StageLiveNoticeInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.home.view.UPHomeHotItemView;
import com.velrodor.upadv.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页直播ViewHolder
 */
public class UPHomeLiveHolder extends UPHomeBaseHolder implements View.OnClickListener {

    private UPHomeLiveAdapter mAdapter;
    private RecyclerView mRecyclerView;

    static UPHomeLiveHolder newInstance(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.up_home_live_view, parent, false);
        return new UPHomeLiveHolder(context, v);
    }

    public UPHomeLiveHolder(Context context, View itemView) {
        super(context, itemView);
        onInitView(itemView);
    }

    @Override
    public void onInitView(View itemView) {
        setTitle(R.string.up_home_title_live);
        itemView.findViewById(R.id.up_home_title_rl).setOnClickListener(this);
        // The same up_home_advisor_rv id is set up the same horizontal way in the portfolio
        // holder.
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.up_home_advisor_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new UPHomeLiveAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public void onBindView(HomeModel model) {
        if (model != null) {
            // Groups are replaced only when present. If groups are null but portfolios exist, the
            // adapter keeps its earlier groups; if both are null, it gets an empty list.
            if (model.getItemGroups() != null) {
                mAdapter.setList(model.getItemGroups());
            } else if (model.getPortfolios() == null) {
                List<List<RecommendLiveDetailInfo>> list = new ArrayList<>();
                mAdapter.setList(list);
            }
            // Notices fall back to an empty list rather than null, so items bound after this never
            // get a null notice list.
            if (model.getPortfolios() != null) {
                mAdapter.setLiveNoticeList(model.getPortfolios());
            } else {
                List<StageLiveNoticeInfo> list = new ArrayList<>();
                mAdapter.setLiveNoticeList(list);
            }
            // A full refresh is needed because setList and setLiveNoticeList only swap references
            // and notify nothing.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_home_title_rl) {
            // Calls RouteHelper.openLive and reports 120039, as the function row's live tab does.
            RouteHelper.openLive(mContext);
            AdManager.showAd(mContext, "120039");
        }
    }

    private class UPHomeLiveAdapter
            extends RecyclerView.Adapter<UPHomeLiveAdapter.Holder> {

        /**
         * One entry per horizontal item. Each entry is a whole group handed to a single
         * UPHomeHotItemView.
         */
        private List<List<RecommendLiveDetailInfo>> list;
        private List<StageLiveNoticeInfo> liveNoticeList;
        private Context context;

        public UPHomeLiveAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<List<RecommendLiveDetailInfo>> list) {
            this.list = list;
        }

        public void setLiveNoticeList(List<StageLiveNoticeInfo> liveNoticeList) {
            this.liveNoticeList = liveNoticeList;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.up_home_live_item_view, parent, false);
            return new Holder(itemView);
        }

        @Override
        public int getItemCount() {
            // Before the first bind the list is null, which gives zero items, so onBindViewHolder
            // is not reached with it.
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // This local hides the field. The group is passed as is to bindList, together with the
            // shared notices and the position.
            List<RecommendLiveDetailInfo> list = this.list.get(position);
            holder.mainView.bindList(list, liveNoticeList, position);
        }

        class Holder extends RecyclerView.ViewHolder {

            UPHomeHotItemView mainView;

            public Holder(View itemView) {
                super(itemView);
                // The cast requires up_main_layout to be a UPHomeHotItemView.
                mainView = (UPHomeHotItemView) itemView.findViewById(R.id.up_main_layout);
            }
        }
    }

}
