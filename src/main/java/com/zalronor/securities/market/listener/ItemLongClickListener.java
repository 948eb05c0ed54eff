/*
 * Callback for a long press on one RecyclerView item, given the parent, the item view, its
 * position and its id, and returning a boolean.
 */
package com.zalronor.securities.market.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item的长按
 *
 */
public interface ItemLongClickListener {
    boolean onItemLongClick(RecyclerView parent, View view, int position, long itemId);
}
