/*
 * Five int currency codes, 0 through 4, kept as plain constants so protocol fields can carry them
 * as ints.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class CURRENY_TYPE implements Serializable {

    public static final int _CT_ALL = 0;
    public static final int _CT_CNY = 1;
    public static final int _CT_US = 2;
    public static final int _CT_HK = 3;
    public static final int _CT_TW = 4;
}
