/*
 * Four range codes where ONE through FOUR map to 0 through 3, plus -1 for unknown.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EFinanceRangeType implements Serializable {
    
    public static final int _EFRT_UNKNOWN = -1;

    public static final int _EFRT_ONE = 0;

    public static final int _EFRT_TWO = 1;

    public static final int _EFRT_THREE = 2;

    public static final int _EFRT_FOUR = 3;

}
