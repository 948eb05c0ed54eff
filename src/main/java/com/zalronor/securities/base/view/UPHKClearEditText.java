/*
 * Clears the text when a touch is released over the right compound drawable, if one is set.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An EditText whose right-hand drawable, when set, clears the text on tap. */
public class UPHKClearEditText extends EditText {

    public UPHKClearEditText(Context context) {
        super(context);
    }

    public UPHKClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, and the total right padding spans it, so a release there
        // clears the text and consumes the event.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
