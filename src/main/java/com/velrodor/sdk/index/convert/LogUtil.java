/*
 * Formats info and error log lines and passes them to UPLogger under one fixed tag. When msg has a
 * non-empty string form it is appended in brackets, so type "req" and msg 5 log "req [5]". A null
 * msg, or one whose toString is empty, logs the type alone.
 */
package com.velrodor.sdk.index.convert;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.log.UPLogger;

public final class LogUtil {
    public static void logInfo(Context context, String type, Object msg) {
        String message = (msg != null) ? msg.toString() : null;
        if(TextUtils.isEmpty(message)) {
            UPLogger.info(context, "UPMarketSDK", type, true);
        } else {
            UPLogger.info(context, "UPMarketSDK", type + " [" + message + "]", true);
        }
    }

    public static void logError(Context context, String type, Object msg) {
        String message = (msg != null) ? msg.toString() : null;
        if(TextUtils.isEmpty(message)) {
            UPLogger.error(context, "UPMarketSDK", type, true);
        } else {
            UPLogger.error(context, "UPMarketSDK", type + " [" + message + "]", true);
        }
    }
}
