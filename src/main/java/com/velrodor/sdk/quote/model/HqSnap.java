package com.velrodor.sdk.quote.model;

/**
 * Snapshots of a stock's quote (auction data) over a period.
 */
public final class HqSnap {
    public java.util.List items;
    public boolean remain;

    public static final class HqSnapItem {
        public long matchVolume;
        public double nowPrice;
        public int surplusSide;
        public long surplusVolume;
        public int tradeMinute;
        public int tradeTime;
    }
}
