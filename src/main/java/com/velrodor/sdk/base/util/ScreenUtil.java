/*
 * Gives the screen size and status bar height in pixels, read from the resources of the given
 * context.
 */
package com.velrodor.sdk.base.util;

import android.content.Context;

/* Used by the advisor module (com.velrodor.upadv), its only caller. */
public class ScreenUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and 0 is then reported
        // as the height.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
