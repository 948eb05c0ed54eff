package com.velrodor.sdk.base.util;

import android.content.Context;

/* Used by the advisor module (com.velrodor.upadv), its only caller. */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
