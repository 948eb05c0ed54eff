/*
 * A LinearLayout whose onInterceptTouchEvent returns true for every event, so touches go to its
 * own onTouchEvent and its child views never receive them.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * @Description:截住所有触摸事件，不传给子View
 */

public class UPHKInterceptScrollContainer extends LinearLayout{
    public UPHKInterceptScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
