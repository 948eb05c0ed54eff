/*
 * Forwards errors to a crash-reporting library found at run time by reflection, so the app still
 * runs when that library is absent. Each public call first runs the one-time lookup. Any failure
 * in the lookup or in a call sets enabled to false, and from then on every later call returns at
 * once.
 */
package com.velrodor.taf.util;

import java.lang.reflect.Method;

public final class BuglyReporter {

    private static volatile boolean initialized = false;
    private static volatile boolean enabled = true;
    private static Method logMethod;
    private static Method reportMethod;

    private static void initReflection() {
        if (initialized) {
            return;
        }
        // Set before the lookup is tried, so a failed lookup is never retried.
        initialized = true;
        try {
            logMethod = Class.forName("com.tencent.bugly.crashreport.BuglyLog").getDeclaredMethod("e", String.class, String.class);
            logMethod.setAccessible(true);
            reportMethod = Class.forName("com.tencent.bugly.crashreport.CrashReport").getDeclaredMethod("postCatchedException", Throwable.class);
            reportMethod.setAccessible(true);
        } catch (Throwable ignored) {
            enabled = false;
        }
    }

    public static void reportError(String errorMsg) {
        initReflection();
        if (!enabled) {
            return;
        }
        try {
            if (reportMethod != null) {
                // The message is wrapped in an IllegalStateException because the reporting method
                // takes a Throwable; the receiver is null because the method is static.
                reportMethod.invoke(null, new IllegalStateException(errorMsg));
            }
        } catch (Throwable ignored) {
            enabled = false;
        }
    }

    public static void reportError(Throwable e) {
        initReflection();
        if (!enabled) {
            return;
        }
        try {
            if (reportMethod != null) {
                reportMethod.invoke(null, e);
            }
        } catch (Throwable ignored) {
            enabled = false;
        }
    }
}
