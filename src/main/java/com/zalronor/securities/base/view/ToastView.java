package com.zalronor.securities.base.view;

import android.content.Context;
import android.widget.Toast;

/** Toasts: a duration of 1 is long, anything else short. */
public final class ToastView {

    private ToastView() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
