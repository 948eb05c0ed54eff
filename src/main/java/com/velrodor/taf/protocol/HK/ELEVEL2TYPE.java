/*
 * Codes for HK, US and CN level 2, numbered 0, 1 and 2.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ELEVEL2TYPE implements Serializable {
    
    public static final int _HK_LEVEL2 = 0;

    public static final int _US_LEVEL2 = 1;

    public static final int _CN_LEVEL2 = 2;

}
