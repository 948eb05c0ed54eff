package com.velrodor.sdk.base.util;

import android.content.Context;

/* Used by the advisor module (com.velrodor.upadv), its only caller. */
public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
