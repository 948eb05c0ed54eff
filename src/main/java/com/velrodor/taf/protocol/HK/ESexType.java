/*
 * Codes MALE 0 and FEMALE 1, with -1 meaning unknown.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ESexType implements Serializable {
    
    public static final int _EST_MALE = 0;

    public static final int _EST_FEMALE = 1;

    public static final int _EST_UNKNOWN = -1;

}
