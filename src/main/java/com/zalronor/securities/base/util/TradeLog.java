/*
 * Logs under one fixed tag, prefixing each message with the given function name and " - ". Debug
 * and error go to Android Log, while info, warn and exception go through UPLogger with a Context.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.util.Log;

import com.velrodor.base.log.UPLogger;

public class TradeLog {
    private static final String TAG = "UPHKTradeBusiness";

    public static void logDebug(String functionName, String message) {
        Log.d(TAG, formatMessage(functionName) + message);
    }

    public static void logError(String functionName, String message) {
        Log.e(TAG, formatMessage(functionName) + message);
    }

    public static void logInfo(Context context, String functionName, String message) {
        UPLogger.info(context, TAG, formatMessage(functionName) + message);
    }

    public static void logWarn(Context context, String functionName, String message) {
        UPLogger.warn(context, TAG, formatMessage(functionName) + message);
    }

    public static void logException(Context context, String functionName, Throwable e) {
        // The Throwable is appended through its toString, so only its class and message are
        // logged, not the stack trace.
        UPLogger.error(context, TAG, formatMessage(functionName) + e);
    }

    private static String formatMessage(String functionName) {
        return functionName + " - ";
    }
}
