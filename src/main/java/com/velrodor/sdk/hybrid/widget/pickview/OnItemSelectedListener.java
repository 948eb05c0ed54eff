package com.velrodor.sdk.hybrid.widget.pickview;

/** Told which row of a {@link com.velrodor.sdk.hybrid.widget.PickerView} was confirmed. */
public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
