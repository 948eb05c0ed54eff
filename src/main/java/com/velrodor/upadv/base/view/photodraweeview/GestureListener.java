/*
 * Callbacks through which a view receives drags, flings and pinch scales from the gesture
 * detector.
 */
package com.velrodor.upadv.base.view.photodraweeview;

/**
 * Callbacks of {@link PhotoGestureDetector}.
 */
public interface GestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
