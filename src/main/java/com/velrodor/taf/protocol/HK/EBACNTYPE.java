/*
 * Four integer codes numbered 0 to 3; this class defines no separate unknown value.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class EBACNTYPE implements Serializable {
    
    public static final int _BACN_NOT_AGREE = 0;

    public static final int _BACN_AGREE = 1;

    public static final int _BACN_NOT_REMIND = 2;

    public static final int _BACN_NOT_OPENACCOUNT = 3;

}
