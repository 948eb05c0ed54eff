/*
 * Draws the image through a circular clip centered in the view, with a radius of half the shorter
 * side.
 */
package com.velrodor.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view clipped to a circle (avatars). */
public class UPRoundImageView extends ImageView {

    private final Path clip = new Path();

    public UPRoundImageView(Context context) {
        super(context);
    }

    public UPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the current size, so the circle follows any resize while the
        // same Path object is reused.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view's content.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
