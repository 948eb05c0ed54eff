/*
 * A ViewPager whose paging can be switched off at run time, and which swallows any
 * IllegalArgumentException thrown while it handles touches. Both touch hooks check the scrollable
 * flag before asking the ViewPager.
 */
package com.velrodor.sdk.base.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A {@link ViewPager} whose swiping can be switched off; touch errors of nested views are ignored. */
public class UPViewPager extends ViewPager {

    private boolean scrollable = true;

    public UPViewPager(Context context) {
        super(context);
    }

    public UPViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // With scrollable false, the && stops before super is called, so the pager never takes
            // a swipe from its children and never starts a drag.
            return scrollable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return scrollable && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
