/*
 * Adds two constructors to Fresco's SimpleDraweeView, for code and for XML inflation, without
 * changing its behaviour.
 */
package com.velrodor.upadv.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 基础自定义ImageView
 */

public class UPImageView extends SimpleDraweeView {


    public UPImageView(Context context) {
        super(context);
    }

    public UPImageView(Context context, AttributeSet set) {
        super(context, set);
    }

}
