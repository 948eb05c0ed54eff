/*
 * Base of the search result rows, keeping the context they were built with. The adapter calls
 * onBindTitleView for even view types and onBindListView for odd ones. destroy does nothing unless
 * a subclass overrides it.
 */
package com.velrodor.upadv.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrodor.sdk.product.model.ProductInfo;
import com.velrodor.sdk.product.model.ProductTopInfo;

/**
 * A row of the search results: a section title or a result.
 */
public abstract class UPSearchBaseHolder extends RecyclerView.ViewHolder {
    protected Context mContext;

    public UPSearchBaseHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    public abstract int getViewType();

    public abstract void onInitView(View rootView);

    public abstract void onBindTitleView(ProductTopInfo model, String searchKey);

    public abstract void onBindListView(ProductInfo model, int type, String searchKey, boolean isLast);

    public void destroy() {
    }
}
