package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velrodor.sdk.base.ui.viewpager.UPViewPager;

/** The photo viewer's pager: a zoomed photo's touch errors do not crash it (see UPViewPager). */
public class SafeViewPager extends UPViewPager {

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
