/*
 * Binding codes 0 to 3; unlike most of these code classes, UNKNOWN is 0 here, not -1.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class E_PHONE_BIND_TYPE implements Serializable {
    
    public static final int _EPBT_UNKNOWN = 0;

    public static final int _EPBT_NOT_EXIST = 1;

    public static final int _EPBT_EXIST_NOWX = 2;

    public static final int _EPBT_EXIST_WITHWX = 3;

}
