package com.velrodor.base.ui.recyclerview.touchhelper;

/** An adapter whose items can be dragged to another place or swiped away. */
public interface ItemTouchHelperAdapter {

    /** An item was dragged from {@code fromPosition} to {@code toPosition}; true if it moved. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    /** Whether the dragged item may be dropped over {@code target}. */
    boolean canDropOver(android.support.v7.widget.RecyclerView.ViewHolder current, android.support.v7.widget.RecyclerView.ViewHolder target);
}
