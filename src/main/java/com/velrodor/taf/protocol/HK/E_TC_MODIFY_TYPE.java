/*
 * Modification codes 1 to 7; TRADE_PASS_EX at 6 and AVATAR_NICKNAME at 7 follow the single-item
 * codes 1 to 5.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class E_TC_MODIFY_TYPE implements Serializable {
    
    public static final int _ETMT_USER_PASS = 1;

    public static final int _ETMT_TRADE_PASS = 2;

    public static final int _ETMT_PHONE = 3;

    public static final int _ETMT_AVATAR = 4;

    public static final int _ETMT_NICKNAME = 5;

    public static final int _ETMT_TRADE_PASS_EX = 6;

    public static final int _ETMT_AVATAR_NICKNAME = 7;

}
