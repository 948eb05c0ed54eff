/*
 * Sets the alpha of the whole window, where 1 is opaque and 0 is transparent. The attributes are
 * set back so the changed value takes effect; a null activity is ignored.
 */
package com.zalronor.securities.base.util;

import android.app.Activity;
import android.view.WindowManager;

/** Dims an activity's window behind a popup. */
public final class WindowAlphaHelper {

    private WindowAlphaHelper() {
    }

    public static void setBackgroundAlpha(float alpha, Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
