/*
 * Six int status codes, 0 through 5, for cash in/out records; as plain constants they give callers
 * no type check.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class CASH_IO_STATUS implements Serializable {

    public static final int _CIS_ALL = 0;
    public static final int _CIS_UNHANDLED = 1;
    public static final int _CIS_HANDLED = 2;
    public static final int _CIS_REJECTED = 3;
    public static final int _CIS_CANCELED = 4;
    public static final int _CIS_PROCESSING = 5;
}
