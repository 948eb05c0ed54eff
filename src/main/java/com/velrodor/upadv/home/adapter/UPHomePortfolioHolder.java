/*
 * Shows the home page portfolio section as a horizontal list of at most ten portfolios taken from
 * the model's getFuncItems. onBindView swaps the adapter's list, using an empty one when the
 * source is null or empty, and refreshes it. onBindViewHolder writes each portfolio's name and
 * total profit rate and tags its container with the basic info and a one-based rank. The adapter
 * is itself the item click listener and uses those two tags, while the section title calls
 * LiveRequester.requestLiveList.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.portfolio.model.PortfolioBasicInfo;
import com.velrodor.sdk.portfolio.model.PortfolioDetailInfo;
import com.velrodor.sdk.portfolio.model.PortfolioRelationInfo;
import com.velrodor.upadv.base.util.LiveRequester;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页组合ViewHolder
 */
public class UPHomePortfolioHolder extends UPHomeBaseHolder implements View.OnClickListener {

    /**
     * Hides the mContext that the other holders use from the base class.
     */
    private Context mContext;
    private UPHomePortfolioAdapter mAdapter;
    private RecyclerView mRecyclerView;

    static UPHomePortfolioHolder newInstance(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.up_home_portfolio_view, parent, false);
        return new UPHomePortfolioHolder(context, v);
    }

    public UPHomePortfolioHolder(Context context, View itemView) {
        super(context, itemView);
        // Must run before onInitView, which builds the layout manager and the adapter from this
        // field.
        mContext = context;
        onInitView(itemView);
    }


    @Override
    public void onInitView(View itemView) {
        setTitle(R.string.up_home_title_portfolio);
        itemView.findViewById(R.id.up_home_title_rl).setOnClickListener(this);
        mRecyclerView = (RecyclerView) itemView.findViewById(R.id.up_home_advisor_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new UPHomePortfolioAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public void onBindView(HomeModel model) {
        if (model != null) {
            // Holds the model's list itself, without a copy.
            List<PortfolioDetailInfo> list = model.getFuncItems();
            if (list == null || list.isEmpty()) {
                List<PortfolioDetailInfo> funcItems = new ArrayList<>();
                mAdapter.setList(funcItems);
            } else {
                mAdapter.setList(list);
            }
            // A full refresh is needed because setList only swaps the reference.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // A title tap requests the live list and reports 120040, the same pair as the function
        // row's portfolio tab.
        if (v.getId() == R.id.up_home_title_rl) {
            LiveRequester.requestLiveList(mContext);
            AdManager.showAd(mContext, "120040");
        }
    }

    private class UPHomePortfolioAdapter
            extends RecyclerView.Adapter<UPHomePortfolioAdapter.Holder> implements View.OnClickListener {

        private List<PortfolioDetailInfo> list;
        private Context context;

        public UPHomePortfolioAdapter(Context context) {
            this.context = context;
        }

        public void setList(List<PortfolioDetailInfo> list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.up_home_portfolio_item_view, parent, false);
            return new Holder(itemView);
        }

        @Override
        public int getItemCount() {
            if (list != null) {
                // Caps the count at ten. With 15 portfolios, only positions 0 to 9 are bound and
                // the rest never show.
                if (list.size() > 10) {
                    return 10;
                } else {
                    return list.size();
                }
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // position stays below the capped count, so it is always a valid index into the list.
            PortfolioDetailInfo portfolio = list.get(position);
            if (portfolio != null) {
                PortfolioBasicInfo basicInfo = portfolio.basicInfo;
                if (basicInfo != null) {
                    ViewHelper.setTextOrDefault(holder.titleView, basicInfo.name);
                    // Two tags on one view: the plain slot holds the basic info and the
                    // R.id.up_tag slot holds the rank. A portfolio without basic info gets neither
                    // tag nor the listener, so its view keeps whatever an earlier bind set.
                    holder.mainView.setTag(basicInfo);
                    // The rank is one-based: position 0 is tagged 1, and onClick reports that
                    // number as the extra for 120035.
                    holder.mainView.setTag(R.id.up_tag, position + 1);
                    holder.mainView.setOnClickListener(this);
                }
                PortfolioRelationInfo relationInfo = portfolio.relationInfo;
                // An empty or missing rate leaves the text view as it was.
                if (relationInfo != null && !TextUtils.isEmpty(relationInfo.totalProfitRate)) {
                    ViewHelper.setChangeColorText(context, holder.totalProfitRateView, relationInfo.totalProfitRate);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Only the item container gets this listener. It opens the portfolio by id, name and
            // advisor, then reports ad 120035 with the item's rank.
            if (v.getId() == R.id.up_home_portfolio_rl) {
                if (v.getTag() != null && v.getTag() instanceof PortfolioBasicInfo) {
                    PortfolioBasicInfo portfolioBasicInfo = (PortfolioBasicInfo) v.getTag();
                    if (portfolioBasicInfo != null) {
                        LiveRequester.requestLiveInfo(context, portfolioBasicInfo.id, portfolioBasicInfo.name, portfolioBasicInfo.tgId);
                    }
                }
                // Each tag is checked on its own, so a view that carries only one of them still
                // gets that part done.
                if (v.getTag(R.id.up_tag) != null && v.getTag(R.id.up_tag) instanceof Integer) {
                    int index = (Integer) v.getTag(R.id.up_tag);
                    // Uses the outer holder's mContext, while the request above uses the adapter's
                    // context. Both come from the same constructor argument.
                    AdManager.trackEventExtra(mContext, "120035", String.valueOf(index));
                }
            }
        }

        class Holder extends RecyclerView.ViewHolder {

            RelativeLayout mainView;
            TextView titleView;
            TextView totalProfitRateView;

            public Holder(View itemView) {
                super(itemView);
                // The casts require these ids to be a RelativeLayout and two TextViews. mainView's
                // id is the one onClick matches.
                mainView = (RelativeLayout) itemView.findViewById(R.id.up_home_portfolio_rl);
                titleView = (TextView) itemView.findViewById(R.id.up_home_portfolio_title_tv);
                totalProfitRateView = (TextView) itemView.findViewById(R.id.up_home_portfolio_per_tv);
            }
        }
    }
}
