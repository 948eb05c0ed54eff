package com.velrodor.base.ui.recyclerview.touchhelper;

import android.support.v7.widget.RecyclerView;

/** Asked to start dragging an item (e.g. from its drag handle). */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
