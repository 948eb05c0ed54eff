/*
 * Groups the two int codes _ACNT_CASH (0) and _ACNT_MARGIN (1) as constants.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class ACCNT_TYPE implements Serializable {
    public static final int _ACNT_CASH = 0;
    public static final int _ACNT_MARGIN = 1;
}
