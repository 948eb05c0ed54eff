/*
 * Purpose codes ADD to OTHER are numbered 0 to 4 in declared order, with -1 kept for an unknown
 * purpose.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EInvestPurposeType implements Serializable {
    
    public static final int _EIPT_UNKNOWN = -1;

    public static final int _EIPT_ADD = 0;

    public static final int _EIPT_GAIN = 1;

    public static final int _EIPT_BUCKET = 2;

    public static final int _EIPT_HEDGE = 3;

    public static final int _EIPT_OTHER = 4;

}
