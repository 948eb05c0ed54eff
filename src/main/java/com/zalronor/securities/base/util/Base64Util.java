/*
 * Encoding gives one unbroken line, or "" for null input. Decoding uses Android's default flags.
 */
package com.zalronor.securities.base.util;

import android.util.Base64;

/** Base64 without line breaks. */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
