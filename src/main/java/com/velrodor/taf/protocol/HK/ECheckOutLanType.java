/*
 * Language codes 0 and 1, with -1 marking an unknown language.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ECheckOutLanType implements Serializable {
    
    public static final int _ECLT_CHINESE = 0;

    public static final int _ECLT_ENGLISH = 1;

    public static final int _ECLT_UNKNOWN = -1;

}
