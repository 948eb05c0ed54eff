/*
 * Holds static helpers for the tagged encoding: powers of ten that turn floating values into
 * scaled integers and back, hex lookup tables built once at class load, and small equality and
 * comparison wrappers.
 */
package com.velrodor.taf.wup.jce;

public final class JceUtil {
    /**
     * Both tables are indexed by an unsigned byte value, so for 0xAB hexHigh gives 'A' and hexLow
     * gives 'B'.
     */
    private static final byte[] hexHigh; // [i]编码到hex字符串高位到数组
    private static final byte[] hexLow; // [i]编码到hex字符串低位到数组

    /**
     * Index k holds 10 to the power k for k from 0 to 15, one entry for each precision type that
     * isSimpleType accepts.
     */
    public static long[] POW10 = new long[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000, 10000000000L,
            100000000000L, 1000000000000L, 10000000000000L, 100000000000000L, 1000000000000000L};

    static {
        byte[] hex = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F',};
        hexHigh = new byte[0x100];
        hexLow = new byte[0x100];
        for (int i = 0; i < 0x100; i++) {
            hexHigh[i] = hex[i >>> 4 & 0xF];
            hexLow[i] = hex[i & 0xF];
        }
    }

    public static boolean equalsObjects(Object a, Object b) {
        // a must not be null; b may be.
        return a.equals(b);
    }

    public static <T extends Comparable<T>> int compareValues(T a, T b) {
        return a.compareTo(b);
    }

    static long doubleToScaledLong(double value, char type) {
        // Rounds half away from zero. With type 2, 1.236 gives 124 and -1.236 gives -124.
        return (long) (POW10[type] * value + (value < 0 ? -0.5 : 0.5));
    }


    /**
     * Undoes the scaling: with type 2, 124 gives 1.24.
     */
    static double longToScaledDouble(long longValue, char type) {
        return longValue / (double) POW10[type];
    }


    static long floatToScaledLong(float value, char type) {
        // A long times a float is computed in float, so the product has only float precision
        // before the rounding offset is added in double.
        return (long) (POW10[type] * value + (value < 0 ? -0.5 : 0.5));
    }


    static float longToScaledFloat(long longValue, char type) {
        return longValue / (float) POW10[type];
    }

    public static boolean equalsBytes(byte a, byte b) {
        return a == b;
    }

    public static boolean equalsInts(int a, int b) {
        return a == b;
    }

    public static boolean equalsShorts(short a, short b) {
        return a == b;
    }

    public static int compareInts(int a, int b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static int compareShorts(short a, short b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }
}
