/*
 * Inflates the home page's fixed function row and sends each of its five tab taps to a
 * destination, reporting an ad code after each navigation. newInstance inflates up_home_func_view,
 * and the constructor wires the click listener through onInitView. onBindView takes nothing from
 * the model, so the row never changes with data.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.AppUtil;
import com.velrodor.upadv.base.util.LiveRequester;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.manager.AdManager;

/**
 * 首页功能页签ViewHolder
 */
public class UPHomeFuncHolder extends UPHomeBaseHolder implements View.OnClickListener {

    /**
     * Inflates with attachToRoot false, so the caller's container adds the view later and this
     * holder keeps it as its item view.
     */
    static UPHomeFuncHolder newInstance(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.up_home_func_view, parent, false);
        return new UPHomeFuncHolder(context, v);
    }

    public UPHomeFuncHolder(Context context, View itemView) {
        super(context, itemView);
        onInitView(itemView);
    }

    @Override
    public void onInitView(View itemView) {
        // All five tabs share this holder as their listener, and onClick tells them apart by view
        // id.
        itemView.findViewById(R.id.up_home_ll_live).setOnClickListener(this);
        itemView.findViewById(R.id.up_home_ll_portfolio).setOnClickListener(this);
        itemView.findViewById(R.id.up_home_ll_circle).setOnClickListener(this);
        itemView.findViewById(R.id.up_home_ll_idea).setOnClickListener(this);
        itemView.findViewById(R.id.up_home_ll_my).setOnClickListener(this);
    }

    /**
     * Fixed type number for this row. Each holder in these files returns its own value: 0, 2, 3, 4
     * or 6.
     */
    @Override
    public int getViewType() {
        return 2;
    }

    /**
     * Left empty because the row shows static content only.
     */
    @Override
    public void onBindView(HomeModel model) {

    }

    @Override
    public void onClick(View v) {
        // A tap that AppUtil.isFastClick flags as a rapid repeat is dropped before any navigation
        // or ad report.
        if (AppUtil.isFastClick()) {
            return;
        }
        // Each branch navigates first and then reports its own ad code. A view id outside these
        // five does nothing.
        if (v.getId() == R.id.up_home_ll_live) {
            RouteHelper.openLive(mContext);
            AdManager.showAd(mContext, "120039");
        } else if (v.getId() == R.id.up_home_ll_portfolio) {
            LiveRequester.requestLiveList(mContext);
            AdManager.showAd(mContext, "120040");
        } else if (v.getId() == R.id.up_home_ll_idea) {
            RouteHelper.openTipsList(mContext);
            AdManager.showAd(mContext, "120042");
        } else if (v.getId() == R.id.up_home_ll_circle) {
            RouteHelper.openCircle(mContext);
            AdManager.showAd(mContext, "120041");
        } else if (v.getId() == R.id.up_home_ll_my) {
            RouteHelper.openSignChecked(mContext);
            AdManager.showAd(mContext, "120043");
        }
    }
}
