/*
 * Zooms the image between 1x and 4x around the pinch focus by switching the ImageView to matrix
 * scaling; the scale type used before zooming is kept and put back when the scale returns to 1x.
 * Every touch is consumed, and while zoomed in the parent is told not to intercept, so a scrolling
 * parent doesn't take the gesture.
 */
package com.zalronor.securities.comm.webview.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An ImageView that zooms (1x to 4x) with a pinch, for the PDF pages. */
public class ZoomImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;
    private ScaleType fitType;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // E.g. at scale 3.5 a factor of 1.5 clamps to 4, so the matrix is scaled by 4/3.5,
                // about 1.14.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float f = next / scale;
                scale = next;
                // Matrix zooming starts from the image matrix the fit type produced.
                if (getScaleType() != ScaleType.MATRIX) {
                    fitType = getScaleType();
                    matrix.set(getImageMatrix());
                }
                if (scale == 1f && fitType != null) {
                    setScaleType(fitType);
                    return true;
                } else if (scale == 1f) {
                    matrix.reset();
                } else {
                    matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
                }
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (scale > 1f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
