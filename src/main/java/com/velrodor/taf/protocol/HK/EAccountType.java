/*
 * Integer codes for account types, from -1 for unknown through 0, 1 and 2.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EAccountType implements Serializable {
    
    public static final int _EAT_UNKNOWN = -1;

    public static final int _EAT_FUND = 0;

    public static final int _EAT_MARGIN = 1;

    public static final int _EAT_ALL = 2;

}
