/*
 * Predicates that classify an int type against fixed sets: {0,1}, {1,3}, {2,4}, the union
 * {1,2,3,4}, and {6,7,8}.
 */
package com.velrodor.sdk.quote;

public class QuoteTypeUtils {
    public static boolean isModeOneToFour(int type) {
        // True exactly for 1 through 4; 0 and 5 return false.
        return isOddType(type) || isEvenType(type);
    }

    public static boolean isBasicType(int type) {
        return type == 0 || type == 1;
    }

    public static boolean isOddType(int type) {
        return type == 1 || type == 3;
    }

    public static boolean isEvenType(int type) {
        return type == 2 || type == 4;
    }

    public static boolean isSpecialType(int type) {
        return type == 6 || type == 7 || type == 8;
    }
}
