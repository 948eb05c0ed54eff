/*
 * Job status codes 0 to 3 plus -1; FREE is 1 and RETIREMENT is 2, the reverse of their declared
 * order.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EJobStatusType implements Serializable {
    
    public static final int _EJST_UNKNOWN = -1;

    public static final int _EJST_WORK = 0;

    public static final int _EJST_RETIREMENT = 2;

    public static final int _EJST_FREE = 1;

    public static final int _EJST_OTHER = 3;

}
