/*
 * Inflates the home page search bar and turns a tap on it into opening search. Nothing is bound
 * from the model. The only listener is on up_home_search_main, and each click calls
 * RouteHelper.openSearch and then reports code 120032.
 */
package com.velrodor.upadv.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tfisec.hksecurities.R;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.home.model.HomeModel;
import com.velrodor.upadv.manager.AdManager;

/**
 * 首页搜索ViewHolder
 */
public class UPHomeSearchHolder extends UPHomeBaseHolder implements View.OnClickListener {

    static UPHomeSearchHolder newInstance(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.up_home_search_view, parent, false);
        return new UPHomeSearchHolder(context, v);
    }

    public UPHomeSearchHolder(Context context, View itemView) {
        super(context, itemView);
        onInitView(itemView);
    }

    @Override
    public void onInitView(View itemView) {
        // Only this view gets the listener, so onClick needs no id check.
        itemView.findViewById(R.id.up_home_search_main).setOnClickListener(this);
    }

    @Override
    public int getViewType() {
        // Type 0, the lowest of the values the holders here return.
        return 0;
    }

    @Override
    public void onBindView(HomeModel model) {

    }

    @Override
    public void onClick(View v) {
        // No fast-click check runs here, unlike in the function row, so each repeated tap
        // navigates and reports again.
        RouteHelper.openSearch(mContext);
        AdManager.showAd(mContext, "120032");
    }
}
