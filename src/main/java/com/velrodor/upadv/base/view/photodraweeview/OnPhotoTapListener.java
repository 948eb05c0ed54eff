package com.velrodor.upadv.base.view.photodraweeview;

import android.view.View;

/**
 * A single tap on the photo; x and y are the tap's place as fractions of the view's size.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
