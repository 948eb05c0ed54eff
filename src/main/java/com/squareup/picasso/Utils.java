/*
 * Returns the value unchanged, or throws NullPointerException with the message when null.
 */
package com.squareup.picasso;

final class Utils {

    private Utils() {
    }

    static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
