package com.velrodor.base.log;

import android.content.Context;
import android.util.Log;

import com.velrodor.sdk.base.log.FileLogger;

/**
 * App log: every line goes to logcat; errors marked for the file also go to the debug log file
 * (FileLogger, which writes only in debuggable builds).
 */
public class UPLogger {

    protected UPLogger() {
    }

    public static void log(Context context, String tag, String msg) {
        info(context, tag, msg, false);
    }

    public static void info(Context context, String tag, String msg) {
        info(context, tag, msg, false);
    }

    public static void info(Context context, String tag, String msg, boolean toFile) {
        Log.i(tag, msg);
    }

    public static void warn(Context context, String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(Context context, String tag, String msg) {
        error(context, tag, msg, false);
    }

    public static void error(Context context, String tag, String msg, boolean toFile) {
        if (toFile) {
            FileLogger.logError(context, tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }
}
