/*
 * Fits a single-line TextView's text to its inner width: on every measure pass it starts again
 * from the text size it had when constructed and steps down 1 px at a time until the text fits or
 * 8 px is reached, so shorter text or a wider view can grow the size back.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line TextView that shrinks its text size until the text fits its width. */
public class AutofitTextView extends TextView {

    private float maxSize;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        maxSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || getText() == null) {
            return;
        }
        float size = maxSize;
        float currentSize = getTextSize();
        getPaint().setTextSize(size);
        while (size > 8 && getPaint().measureText(getText().toString()) > width) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // Restore the paint, then apply the found size and measure again with it.
        if (size != currentSize) {
            getPaint().setTextSize(currentSize);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
