/*
 * Region codes 0 to 5 in declared order, OTHER set apart at 999, and -1 for unknown.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ENationalityType implements Serializable {
    
    public static final int _ENT_MAINLAND = 0;

    public static final int _ENT_HK = 1;

    public static final int _ENT_TAIWAN = 2;

    public static final int _ENT_MACAO = 3;

    public static final int _ENT_USA = 4;

    public static final int _ENT_UK = 5;

    /**
     * Set at 999, which leaves 6 to 998 unassigned in this class.
     */
    public static final int _ENT_OTHER = 999;

    public static final int _ENT_UNKNOWN = -1;

}
