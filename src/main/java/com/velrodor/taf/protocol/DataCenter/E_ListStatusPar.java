/*
 * Holds seven listing-status codes as int constants numbered 1 to 7, declared in alphabetical
 * order of their names rather than in numeric order.
 */
package com.velrodor.taf.protocol.DataCenter;

import java.io.Serializable;

/**
 * 上市状态定义
 */
public final class E_ListStatusPar implements Serializable {
    public static final int _ISS_FAIL = 2;

    public static final int _ISS_NOT_CIRC = 4;

    public static final int _ISS_NOT_LIST = 3;

    public static final int _NORM_LIST = 7;

    public static final int _PLAC_PERIOD = 1;

    public static final int _SUS_LIST = 5;

    public static final int _TERM_LIST = 6;
}
