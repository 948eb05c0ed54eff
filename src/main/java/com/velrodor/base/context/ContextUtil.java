package com.velrodor.base.context;

import android.content.Context;

/** Gives the application context for any context, so long-lived holders never keep an activity. */
public class ContextUtil {

    protected ContextUtil() {
    }

    public static Context getContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public static Context getAppContext(Context context) {
        return getContext(context);
    }

    public static Context getApplicationContext(Context context) {
        return getContext(context);
    }
}
