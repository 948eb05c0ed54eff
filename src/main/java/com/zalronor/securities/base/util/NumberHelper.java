package com.zalronor.securities.base.util;

/** Compares doubles to a number of decimals. */
public final class NumberHelper {

    private NumberHelper() {
    }

    /** True when a and b agree to {@code decimals} decimal places. */
    public static boolean isEqualWithin(double a, double b, int decimals) {
        return Math.abs(a - b) < 0.5 * Math.pow(10, -decimals);
    }
}
