/*
 * Exposes one mutable Rect under two names, so every caller shares it.
 */
package com.zalronor.securities.trade.stock;

import android.graphics.Rect;

public class RectCache {

    public static final Rect sharedRect = new Rect();
    public static final Rect SHARED_RECT = sharedRect;
}
