/*
 * Forces every SDK log line through TafLogger under the UPOpen tag.
 */
package com.velrodor.sdk.open.util;

import com.velrodor.taf.util.TafLogger;

public class LogUtil {

    public static void log(String msg, Object... objects) {
        TafLogger.logForce("UPOpen", msg, objects);
    }
}
