package com.velrodor.sdk.hybrid.widget.pickview;

/** Told that a {@link com.velrodor.sdk.hybrid.widget.PickerView} closed without a choice. */
public interface OnPickCancelListener {
    void onCancel();
}
