/*
 * Codes for email (0) and mail (1), with -1 meaning unknown.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ECheckOutWayType implements Serializable {
    
    public static final int _ECWT_EMAIL = 0;

    public static final int _ECWT_MAIL = 1;

    public static final int _ECWT_UNKNOWN = -1;

}
