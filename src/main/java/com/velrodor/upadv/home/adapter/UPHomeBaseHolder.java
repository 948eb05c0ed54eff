/*
 * Base class for every home feed row holder. It fixes the integer view types the feed adapter
 * uses, builds the matching holder subclass for a type, and gives subclasses shared helpers for
 * the section title and for hiding a row. Subclasses supply their view setup, their own type, and
 * binding from the shared HomeModel.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.upadv.home.model.HomeModel;

public abstract class UPHomeBaseHolder extends RecyclerView.ViewHolder {

    /**
     * These values follow the feed's row order 0 to 7 and are also the keys for section data in
     * the feed adapter.
     */
    public static final int VIEW_TYPE_SEARCH = 0;
    public static final int VIEW_TYPE_BANNER = 1;
    public static final int VIEW_TYPE_FUNC = 2;
    public static final int VIEW_TYPE_LIVE = 3;
    public static final int VIEW_TYPE_PORTFOLIO = 4;
    public static final int VIEW_TYPE_CIRCLE = 5;
    public static final int VIEW_TYPE_IDEA = 6;
    public static final int VIEW_TYPE_ADVISOR = 7;


    protected Context mContext;

    public UPHomeBaseHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * Returns null for any type outside the eight constants.
     */
    static UPHomeBaseHolder createHolder(Context context, ViewGroup parent, int viewType) {
        UPHomeBaseHolder holder = null;
        if (viewType == VIEW_TYPE_SEARCH) {
            holder = UPHomeSearchHolder.newInstance(context, parent);
        } else if (viewType == VIEW_TYPE_BANNER) {
            holder = UPHomeBannerHolder.newInstance(context, parent);
        } else if (viewType == VIEW_TYPE_FUNC) {
            holder = UPHomeFuncHolder.newInstance(context, parent);
        } else if (viewType == VIEW_TYPE_LIVE) {
            holder = UPHomeLiveHolder.newInstance(context, parent);
        } else if (viewType == VIEW_TYPE_PORTFOLIO) {
            holder = UPHomePortfolioHolder.newInstance(context, parent);
        } else if (viewType == VIEW_TYPE_CIRCLE) {
            holder = UPHomeCircleHolder.newInstance(context, parent);
        } else if (viewType == VIEW_TYPE_IDEA) {
            holder = UPHomeIdeaHolder.newInstance(context, parent);
        } else if (viewType == VIEW_TYPE_ADVISOR) {
            holder = UPHomeAdvisorHolder.newInstance(context, parent);
        }
        return holder;
    }

    public abstract void onInitView(View view);

    public abstract int getViewType();

    public abstract void onBindView(HomeModel homeModel);

    /**
     * Does nothing when the row layout has no title view with the shared id.
     */
    public void setTitle(int resId) {
        TextView titleTv = (TextView) itemView.findViewById(R.id.up_home_title_tv);
        if (null != titleTv) {
            titleTv.setText(resId);
        }
    }

    /**
     * Returns early when the state already matches, and any state other than VISIBLE counts as
     * hidden. Hiding sets GONE and shrinks the params to 0 by 0 so the row takes no space. Showing
     * restores wrap-content height and full width. The cast needs the item's params to be
     * RecyclerView.LayoutParams.
     */
    void setVisible(boolean visible) {
        boolean isVisible = itemView.getVisibility() == View.VISIBLE;
        if (visible == isVisible) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }
}
