/*
 * Draws the drawee through its own Matrix. Each touch event goes both to a tap detector and to
 * PhotoGestureDetector, which calls back onDrag, onScale and onScaleEnd here. These edit the
 * matrix and invalidate, and onDraw applies the matrix to the canvas around the normal drawing.
 * Scale stays between 1x and 3x, drags move only a zoomed image, and ending a pinch at 1x clears
 * all offsets. The matrix is the only zoom state, and update resets it.
 */
package com.velrodor.upadv.base.view.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco drawee whose image can be pinched between 1x and 3x and dragged while zoomed; a single
 * tap is reported to the {@link OnPhotoTapListener}.
 */
public class PhotoDraweeView extends SimpleDraweeView implements GestureListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private PhotoGestureDetector scaleDragDetector;
    private GestureDetector tapDetector;
    private OnPhotoTapListener photoTapListener;
    private int imageWidth = -1;
    private int imageHeight = -1;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDragDetector = new PhotoGestureDetector(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap(PhotoDraweeView.this,
                            getWidth() == 0 ? 0 : e.getX() / getWidth(), getHeight() == 0 ? 0 : e.getY() / getHeight());
                }
                return true;
            }
        });
    }

    /**
     * The size of the loaded image; resets the zoom.
     */
    public void update(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        matrix.reset();
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public float getScale() {
        // Only the X scale is read; every change uses postScale with one factor for both axes, so
        // it equals the Y scale.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; returning true keeps the rest of the gesture coming
        // after ACTION_DOWN.
        tapDetector.onTouchEvent(event);
        scaleDragDetector.onTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the matrix from affecting anything drawn on this canvas after the
        // drawee.
        int saved = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At 1x drags are ignored, so an unzoomed image cannot be moved from its place.
        if (getScale() > MIN_SCALE) {
            matrix.postTranslate(dx, dy);
            invalidate();
        }
    }

    /**
     * Flings are ignored: a drag stops where the finger lifts.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The factor is cut so the result lands on a bound: at scale 2.5, a factor of 1.5 would
        // give 3.75, so it becomes 3 / 2.5 = 1.2; at 1.2, a factor of 0.5 would give 0.6, so it
        // becomes 1 / 1.2.
        float target = getScale() * scaleFactor;
        if (target < MIN_SCALE) {
            scaleFactor = MIN_SCALE / getScale();
        } else if (target > MAX_SCALE) {
            scaleFactor = MAX_SCALE / getScale();
        }
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        invalidate();
    }

    @Override
    public void onScaleEnd() {
        // A pinch that ends at 1x also drops the translation left by earlier drags.
        if (getScale() <= MIN_SCALE) {
            matrix.reset();
            invalidate();
        }
    }
}
