package com.zalronor.securities.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ScrollView;

/** The app's ViewPager, base of its pagers with their own touch handling. */
public class UPHKViewPager extends ViewPager {

    public UPHKViewPager(Context context) {
        super(context);
    }

    public UPHKViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In a scroll view with no height fixed for it, the pager is as tall as its tallest page (a
     * ViewPager alone would be 0 there, or take all the height left).
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && inScrollView()) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private boolean inScrollView() {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof ScrollView) {
                return true;
            }
        }
        return false;
    }
}
