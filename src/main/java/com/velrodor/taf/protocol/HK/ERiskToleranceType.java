/*
 * Risk levels LOW, MID and HIGH as 0, 1 and 2, with -1 for unknown.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ERiskToleranceType implements Serializable {
    
    public static final int _ERTT_UNKNOWN = -1;

    public static final int _ERTT_LOW = 0;

    public static final int _ERTT_MID = 1;

    public static final int _ERTT_HIGH = 2;

}
