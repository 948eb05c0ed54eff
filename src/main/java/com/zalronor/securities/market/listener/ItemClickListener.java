/*
 * Callback for a tap on one RecyclerView item, given the parent, the item view, its position and
 * its id.
 */
package com.zalronor.securities.market.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item的点击
 *
 */
public interface ItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position, long itemId);
}
