package com.zalronor.securities.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A centred message shown when a list has no data. */
public class UPHKEmptyView extends TextView {

    public UPHKEmptyView(Context context) {
        this(context, null);
    }

    public UPHKEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** The view stays put: it takes no clicks. */
    public void applyStaticMode() {
        setOnClickListener(null);
        setClickable(false);
    }
}
