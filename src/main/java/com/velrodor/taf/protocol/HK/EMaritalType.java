/*
 * Codes 0 and 1 named MALE and FEMALE, and -1 for unknown.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EMaritalType implements Serializable {
    
    public static final int _EMT_MALE = 0;

    public static final int _EMT_FEMALE = 1;

    public static final int _EMT_UNKNOWN = -1;

}
