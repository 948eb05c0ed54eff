package com.zalronor.securities.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The app's ViewPager, base of its pagers with their own touch handling. */
public class UPHKViewPager extends ViewPager {

    public UPHKViewPager(Context context) {
        super(context);
    }

    public UPHKViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
