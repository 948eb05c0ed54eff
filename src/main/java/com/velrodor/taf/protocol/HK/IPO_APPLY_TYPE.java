/*
 * Two int constants name the apply kinds, 0 for cash and 1 for margin.
 */
package com.velrodor.taf.protocol.HK;

import java.io.Serializable;

public final class IPO_APPLY_TYPE implements Serializable
{
    public static final int _IPO_APPLY_CASH = 0;
    public static final int _IPO_APPLY_MARGIN = 1;
}
