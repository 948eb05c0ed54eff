/*
 * Lays out every adapter item as a plain child of a vertical LinearLayout, so the list grows to
 * full height instead of scrolling or recycling rows. Adapter changes reach it through an
 * AdapterDataObserver. Each row view keeps its position in its view tag, which both rebinding and
 * click handling read.
 */
package com.zalronor.securities.market.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalronor.securities.market.adapter.MarketBaseRecyclerAdapter;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 股票-仿自动撑开的listview
 *
 */
public class MarketVFullyListView extends LinearLayout implements View.OnClickListener {

    private MarketBaseRecyclerAdapter adapter;
    /**
     * Insertion order matches child order. The keys are the item views, each tagged with its
     * position.
     */
    private final LinkedHashMap<View, RecyclerView.ViewHolder> viewHolders = new LinkedHashMap<>();

    public MarketVFullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(MarketBaseRecyclerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerAdapterDataObserver(dataObserver);
            // Registering and then notifying builds the rows at once through onChanged.
            this.adapter.notifyDataSetChanged();
        }
    }

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int viewHolderSize = viewHolders.size();
            int itemCount = adapter.getItemCount();
            // Rows are rebuilt only when the count changes. For example, going from 3 to 5 items
            // recreates all five with view type 0, while an unchanged count only rebinds the
            // existing holders.
            if (viewHolderSize != itemCount) {
                removeAllViews();
                viewHolders.clear();
                for (int i = 0; i < itemCount; i++) {
                    RecyclerView.ViewHolder viewHolder = adapter.onCreateViewHolder(MarketVFullyListView.this, 0);
                    viewHolder.itemView.setOnClickListener(MarketVFullyListView.this);
                    viewHolder.itemView.setTag(i);
                    addView(viewHolder.itemView);
                    viewHolders.put(viewHolder.itemView, viewHolder);
                }
            }
            Set<View> viewSet = viewHolders.keySet();
            for (View view : viewSet) {
                int position = (int) view.getTag();
                adapter.onBindViewHolder(viewHolders.get(view), position);
            }
        }
    };

    /**
     * A click passes the whole item list and the tapped position to the adapter's listener.
     */
    @Override
    public void onClick(View view) {
        if (adapter != null && adapter.mListener != null) {
            int position = (int) view.getTag();
            adapter.mListener.onItemClick(adapter.getItemList(), position);
        }
    }
}
