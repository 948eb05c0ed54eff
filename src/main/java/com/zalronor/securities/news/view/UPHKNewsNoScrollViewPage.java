/*
 * Adds a switch to UPHKViewPager that turns off touch paging. After setNoScroll(true), both touch
 * hooks return false, so the pager neither takes gestures from its children nor handles them
 * itself, while paging from code is unchanged.
 */
package com.zalronor.securities.news.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalronor.securities.base.view.UPHKViewPager;

/**
 * 禁止左右滑动
 */
public class UPHKNewsNoScrollViewPage extends UPHKViewPager {

    /**
     * Starts false, so the pager swipes normally until setNoScroll is called.
     */
    private boolean noScroll = false;

    public UPHKNewsNoScrollViewPage(Context context) {
        super(context);
    }


    public UPHKNewsNoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
