/*
 * Three int codes for cash direction: 0 for _CIT_ALL, 1 for in, 2 for out.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class CASH_IO_TYPE implements Serializable {

    public static final int _CIT_ALL = 0;
    public static final int _CIT_IN = 1;
    public static final int _CIT_OUT = 2;
}
