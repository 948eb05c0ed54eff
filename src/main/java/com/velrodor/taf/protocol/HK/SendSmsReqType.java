/*
 * Declares thirteen public int constants that take the values 0 to 12, each value once; the class
 * has no fields or methods beyond them.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class SendSmsReqType implements Serializable {
    public static final int _E_SMST_RESET_TRADE_PASS = 0;
    public static final int _E_SMST_MODIFY_TRADE_PASS = 2;
    public static final int _E_SMST_FINDACCOUNT = 3;
    public static final int _E_SMST_SENDACCOUNT = 4;
    public static final int _E_SMST_CHECKPHONE = 5;
    public static final int _E_SMST_OPEN_USERACCOUNT = 6;
    public static final int _E_SMST_RESET_USER_PASS = 7;
    public static final int _E_SMST_APPRESET_TRADE_PASS = 8;
    /**
     * Declaration order is not numeric order: 12 comes before 9 and 10, and 1 is declared near the
     * end.
     */
    public static final int _E_SMST_DOUBLECHECK = 12;
    public static final int _E_SMST_MODIFY_PHONE_OLD = 9;
    public static final int _E_SMST_MODIFY_PHONE_NEW = 10;
    public static final int _E_SMST_OPEN_ACCOUNT_CHECK = 1;
    public static final int _E_SMST_MODIFY_MMG = 11;
}
