/*
 * Names two integer codes, 1 and 2, as public constants.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class LOGOUTTYPE implements Serializable {
    public static final int _LOT_COMM = 1;

    public static final int _LOT_TRADE = 2;
}
