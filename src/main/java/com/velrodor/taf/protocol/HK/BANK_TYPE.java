/*
 * Defines two int constants, _BT_HK as 0 and _BT_CN as 1.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class BANK_TYPE implements Serializable {
    public static final int _BT_HK = 0;

    public static final int _BT_CN = 1;
}
