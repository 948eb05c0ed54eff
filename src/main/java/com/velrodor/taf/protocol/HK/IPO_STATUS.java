/*
 * Six int constants name status values in order, from _IPO_UNHANDLED at 0 to _IPO_UNKNOWN at 5.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class IPO_STATUS implements Serializable
{
    public static final int _IPO_UNHANDLED = 0;
    public static final int _IPO_REJECTED = 1;
    public static final int _IPO_SUBMITTED = 2;
    public static final int _IPO_HITTED = 3;
    public static final int _IPO_MISSED = 4;
    public static final int _IPO_UNKNOWN = 5;
}
