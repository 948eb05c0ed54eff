/*
 * An ImageSpan over a Bitmap that reshapes line metrics to the image and draws it centered between
 * the line's top and bottom.
 */
package com.velrodor.upadv.base.emoji;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiImageSpan extends ImageSpan {
    public EmojiImageSpan(Bitmap b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if(fm != null) {
            // Center the image vertically against the font metrics
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = (fmPaint.bottom - fmPaint.top);
            int drHeight = rect.bottom - rect.top;
            // With a 40px image and 32px font: centerY 8, drCenterY 20, ascent -28, descent 12, so
            // ascent-to-descent spans exactly the image height, raised by a quarter of the font
            // height.
            int centerY = fontHeight / 4;
            int drCenterY = drHeight / 2;
            int top = drCenterY - centerY;
            fm.top = fm.ascent = -(drCenterY + centerY);
            fm.bottom = top;
            fm.descent = top;
        }

        // The advance width is the bounds' right edge, equal to the image width when bounds start
        // at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        // For a line from 0 to 50 and a 40px image, newTop is 5, leaving equal gaps.
        int newTop = (bottom - top - d.getBounds().bottom) / 2 + top;
        canvas.save();
        canvas.translate(x, newTop);
        d.draw(canvas);
        canvas.restore();
    }
}
