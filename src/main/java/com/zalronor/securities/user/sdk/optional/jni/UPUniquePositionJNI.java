/*
 * Wraps a native library that computes and compares position key strings. Each public helper
 * checks its string arguments with TextUtils.isEmpty. If any argument is null or empty, it returns
 * an empty string without a native call. Otherwise it passes the arguments to the matching native
 * method. comparePositions maps the native boolean result to a -1/0/1 ordering.
 */
package com.zalronor.securities.user.sdk.optional.jni;

import android.text.TextUtils;

/**
 * 唯一位置 key 的本地方法封装；参数为空时直接返回空串，不调用本地方法
 */
public class UPUniquePositionJNI {

    static {
        // Runs once when the class is first initialised; if the library cannot be loaded, the
        // error propagates from class initialisation and none of the methods can be used.
        System.loadLibrary("HKUniquePosition");
    }

    public static String computeInitialPosition(String app_stock) {
        String sKey = "";
        if (TextUtils.isEmpty(app_stock)) {
            return sKey;
        }
        sKey = initialPosition(app_stock);

        return sKey;
    }

    public static String extractBefore(String js_key, String sub_key) {
        String sKey = "";
        if (TextUtils.isEmpty(js_key) || TextUtils.isEmpty(sub_key)) {
            return sKey;
        }
        sKey = getBefore(js_key, sub_key);
        return sKey;
    }

    public static String extractAfter(String js_key, String sub_key) {
        String sKey = "";
        if (TextUtils.isEmpty(js_key) || TextUtils.isEmpty(sub_key)) {
            return sKey;
        }
        sKey = getAfter(js_key, sub_key);
        return sKey;
    }

    public static String extractBetween(String js_key, String start_key, String end_key) {
        String sKey = "";
        if (TextUtils.isEmpty(js_key) || TextUtils.isEmpty(start_key) || TextUtils.isEmpty(end_key)) {
            return sKey;
        }
        sKey = getBetween(js_key, start_key, end_key);
        return sKey;
    }

    /**
     * 相等返回 0；第一个为空返回 1；第二个为空返回 -1；否则按本地比较结果返回 -1 或 1
     */
    public static int comparePositions(String first_key, String sencond_key) {
        if (TextUtils.equals(first_key, sencond_key)) {
            return 0;
        }
        // Null and empty keys sort after any non-empty key; two nulls are equal under
        // TextUtils.equals and already returned 0 above.
        if (TextUtils.isEmpty(first_key)) {
            return 1;
        }
        if (TextUtils.isEmpty(sencond_key)) {
            return -1;
        }
        // A true native result maps to -1, placing the first key before the second.
        if (compare(first_key, sencond_key)) {
            return -1;
        }
        return 1;
    }

    public static native String initialPosition(String app_stock);

    public static native String getBefore(String js_key, String sub_key);

    public static native String getAfter(String js_key, String sub_key);

    public static native String getBetween(String js_key, String start_key, String end_key);

    public static native boolean compare(String first_key, String sencond_key);
}
