/*
 * Step codes numbered 0 to 19 with no gaps, one per declared constant, running from CHECKPHONE to
 * ACCOUNT_OK.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EStepType implements Serializable {
    
    public static final int _ELST_CHECKPHONE = 0;

    public static final int _ELST_UPIDCARD = 1;

    public static final int _ELST_CHECKBANK = 2;

    /**
     * MATERIAL_ONE to MATERIAL_FOUR use 3 to 6, and the two WEB variants follow at 7 and 8.
     */
    public static final int _ELST_MATERIAL_ONE = 3;

    public static final int _ELST_MATERIAL_TWO = 4;

    public static final int _ELST_MATERIAL_THREE = 5;

    public static final int _ELST_MATERIAL_FOUR = 6;

    public static final int _ELST_MATERIAL_WEB_ONE = 7;

    public static final int _ELST_MATERIAL_WEB_TWO = 8;

    public static final int _ELST_ACCOUNT_CHOSE = 9;

    public static final int _ELST_READ = 10;

    /**
     * RISK_BEGIN and RISK_OK take consecutive values 11 and 12, as do the three WITNESS steps at
     * 14 to 16 and the three ACCOUNT steps at 17 to 19.
     */
    public static final int _ELST_RISK_BEGIN = 11;

    public static final int _ELST_RISK_OK = 12;

    public static final int _ELST_RESERVE = 13;

    public static final int _ELST_WITNESS_BEGIN = 14;

    public static final int _ELST_WITNESS_ING = 15;

    public static final int _ELST_WITNESS_OK = 16;

    public static final int _ELST_ACCOUNT_CHECK = 17;

    public static final int _ELST_ACCOUNT_PRO = 18;

    public static final int _ELST_ACCOUNT_OK = 19;

}
