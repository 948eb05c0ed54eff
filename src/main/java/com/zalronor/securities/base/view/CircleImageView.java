package com.zalronor.securities.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velrodor.base.ui.widget.UPRoundImageView;

/** An ImageView clipped to a circle: the base UI's round image view under the name the app uses. */
public class CircleImageView extends UPRoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
