/*
 * Education codes: DOCTOR is 0, MASTER 1, UNDER 2 and SPECIAL 3, and -1 marks an unknown value.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EEducationType implements Serializable {
    
    public static final int _EET_UNKNOWN = -1;

    public static final int _EET_DOCTOR = 0;

    public static final int _EET_MASTER = 1;

    public static final int _EET_UNDER = 2;

    public static final int _EET_SPECIAL = 3;

}
