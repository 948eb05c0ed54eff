/*
 * One static, mutable Rect instance shared by every caller in the process.
 */
package com.zalronor.securities.market;

import android.graphics.Rect;

public final class RectHolder {
    public static final Rect sharedRect = new Rect();
}
