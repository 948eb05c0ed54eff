/*
 * Integer codes for the `eIpType` field of `IPListInfo`; the three values 1, 2 and 4 are distinct
 * powers of two.
 */
package com.velrodor.taf.protocol.Base;

import java.io.Serializable;

public final class EIPType implements Serializable {
    public static final int _WUPPROXY = 1;

    public static final int _PUSHCONN = 2;

    public static final int _HQCONN = 4;
}
