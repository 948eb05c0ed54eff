package com.velrodor.base.ui.recyclerview.touchhelper;

/** A view holder told when its item is picked up and put down. */
public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
