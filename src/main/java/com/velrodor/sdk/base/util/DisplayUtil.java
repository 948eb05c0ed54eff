package com.velrodor.sdk.base.util;

import android.content.Context;

/* Written for the advisor module (com.velrodor.upadv), its only caller; behaviour from the callers. */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return DensityUtil.dpToPx(context, dp);
    }
}
