package com.zalronor.securities.base.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.velrodor.base.ui.widget.UPTabLayout;

/** The trade and market tab strip: the shared UPTabLayout. */
public class UPHKTabLayout extends UPTabLayout {

    public UPHKTabLayout(Context context) {
        super(context, null);
    }

    public UPHKTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
