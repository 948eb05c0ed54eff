/*
 * A ListView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, a size that fits the
 * spec's size bits. It therefore measures every row and takes their full height instead of
 * scrolling.
 */
package com.zalronor.securities.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @Description: 展开所有
 */

public class UPHKListView extends ListView{

    public UPHKListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
