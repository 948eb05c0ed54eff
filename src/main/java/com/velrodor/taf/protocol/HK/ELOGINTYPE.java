/*
 * Login type codes: account 0, phone 1, WEIXIN 2 and QQ 3, with no unknown value.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ELOGINTYPE implements Serializable {
    
    public static final int _ETLT_ACCOUNT = 0;

    public static final int _ETLT_PHONE = 1;

    public static final int _ETLT_WEIXIN = 2;

    public static final int _ETLT_QQ = 3;

}
