/*
 * Market codes 0 to 5: ALL is 0, and SHSZSTOCK, at 5, comes after the separate SH and SZ codes 2
 * and 3.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class E_Market implements Serializable {
    
    public static final int _EM_ALL = 0;

    public static final int _EM_HKSTOCK = 1;

    public static final int _EM_SHSTOCK = 2;

    public static final int _EM_SZSTOCK = 3;

    public static final int _EM_USSTOCK = 4;

    public static final int _EM_SHSZSTOCK = 5;

}
