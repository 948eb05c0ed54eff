/*
 * Flattens a ProductTopInfo into two parallel lists, one of view types and one of items, with one
 * entry per row. setData rebuilds both lists section by section, refreshes the list, then tells
 * the listener whether any row exists. The parity of a view type picks the holder kind: even types
 * get a title holder, odd types a result holder. Every holder created is kept so that destroy can
 * release them all.
 */
package com.velrodor.upadv.search.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velrodor.sdk.product.model.ProductInfo;
import com.velrodor.sdk.product.model.ProductListInfo;
import com.velrodor.sdk.product.model.ProductTopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Top search results: for live, portfolio, circle, tips and advisor, in that order, a title row
 * (even view type) and one row per result found (the odd type after it). Sections without results
 * are left out.
 */
public class UPSearchAdapter extends RecyclerView.Adapter<UPSearchBaseHolder> {
    private final Context context;
    private final List<Integer> types = new ArrayList<>();
    /**
     * Index i matches index i in types; title rows hold null here.
     */
    private final List<ProductInfo> items = new ArrayList<>();
    /**
     * Only grows as holders are created, and is emptied by destroy.
     */
    private final List<UPSearchBaseHolder> holders = new ArrayList<>();
    private ProductTopInfo model;
    private String keyword;
    private SearchStateListener listener;

    public UPSearchAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setNoDataListener(SearchStateListener listener) {
        this.listener = listener;
    }

    public void setData(String keyword, ProductTopInfo model) {
        this.keyword = keyword;
        this.model = model;
        types.clear();
        items.clear();
        if (model != null) {
            addSection(0, model.liveList);
            addSection(2, model.portfolioList);
            addSection(4, model.groupList);
            addSection(6, model.tipsList);
            addSection(8, model.tgList);
        }
        notifyDataSetChanged();
        if (listener != null) {
            if (types.isEmpty()) {
                listener.onShowEmpty();
            } else {
                listener.onShowData();
            }
        }
    }

    /**
     * With two live results and one circle result, types becomes [0,1,1,4,5] and items becomes
     * [null,a,b,null,c].
     */
    private void addSection(int titleType, ProductListInfo list) {
        if (list == null || list.products == null || list.products.isEmpty()) {
            return;
        }
        types.add(titleType);
        items.add(null);
        for (ProductInfo info : list.products) {
            types.add(titleType + 1);
            items.add(info);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    @Override
    public UPSearchBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type passed here is always a section's title type or that type plus one.
        UPSearchBaseHolder holder = viewType % 2 == 0
                ? UPSearchTitleHolder.newInstance(context, parent, viewType)
                : UPSearchListHolder.newInstance(context, parent, viewType);
        holders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(UPSearchBaseHolder holder, int position) {
        int type = types.get(position);
        if (type % 2 == 0) {
            holder.onBindTitleView(model, keyword);
        } else {
            // True when the next row has a different type or this is the final row. In
            // [0,1,1,4,5], rows 2 and 4 are last and row 1 is not.
            boolean isLast = position + 1 >= types.size() || types.get(position + 1) != type;
            holder.onBindListView(items.get(position), type, keyword, isLast);
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public void destroy() {
        for (UPSearchBaseHolder holder : holders) {
            holder.destroy();
        }
        holders.clear();
    }
}
