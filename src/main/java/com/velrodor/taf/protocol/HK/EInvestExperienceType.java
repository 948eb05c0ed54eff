/*
 * Experience codes 0 to 5 in declared order, plus -1 for unknown; names do not equal values, so
 * THREE is 2.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EInvestExperienceType implements Serializable {
    
    public static final int _EIET_UNKNOWN = -1;

    public static final int _EIET_NONE = 0;

    public static final int _EIET_ONE = 1;

    public static final int _EIET_THREE = 2;

    public static final int _EIET_FIVE = 3;

    public static final int _EIET_TEN = 4;

    public static final int _EIET_MORE = 5;

}
