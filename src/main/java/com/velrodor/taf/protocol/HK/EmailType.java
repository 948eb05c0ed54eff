/*
 * Email purpose codes 0 to 9 with UNKNOWN at 0; MODIFY_PHONE is 4 and MODIFY_PASS is 5, so values
 * do not follow declared order.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EmailType implements Serializable {
    
    public static final int _E_ET_UNKNOWN = 0;

    public static final int _E_ET_LOGIN = 1;

    public static final int _E_ET_RESET_PASS = 2;

    public static final int _E_ET_RESET_TRADEPSSS = 3;

    public static final int _E_ET_MODIFY_PASS = 5;

    public static final int _E_ET_MODIFY_PHONE = 4;

    public static final int _E_ET_MODIFY_TRADEPASS = 6;

    public static final int _E_ET_MODIFY_EMAIL = 7;

    public static final int _E_ET_APPLE_WITHDRAW = 8;

    public static final int _E_ET_MATCHED = 9;

}
