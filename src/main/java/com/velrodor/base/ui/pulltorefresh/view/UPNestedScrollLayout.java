package com.velrodor.base.ui.pulltorefresh.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/** The scrolling container of a pull-to-refresh page whose content holds nested scrolling lists. */
public class UPNestedScrollLayout extends NestedScrollView {

    public UPNestedScrollLayout(Context context) {
        super(context);
    }

    public UPNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
