/*
 * Converts between dp and pixels and reads the screen size from display metrics, falling back to
 * the system resources when no context is given; all conversions round to the nearest pixel or dp.
 */
package com.velrodor.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Screen size and density conversions. */
public class ScreenUtils {

    protected ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's own status bar dimension by name; the result is 0 where it is
        // not found. Unlike the other methods here, this one needs a non-null context.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 1 dp at density 1.5 gives 1.5, plus 0.5
        // is 2 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** dp to pixels with the system density, for callers that hold no context. */
    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int px2dp(Context context, float px) {
        // 45 px at density 3 gives 15, plus 0.5 is 15.5, truncated to 15 dp.
        return (int) (px / metrics(context).density + 0.5f);
    }
}
