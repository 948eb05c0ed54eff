package com.velrodor.sdk.base.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/** The one {@link com.velrodor.base.ui.viewpager.UPCirclePageIndicator} under this package's name. */
public class UPCirclePageIndicator extends com.velrodor.base.ui.viewpager.UPCirclePageIndicator {

    public UPCirclePageIndicator(Context context) {
        super(context);
    }

    public UPCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
