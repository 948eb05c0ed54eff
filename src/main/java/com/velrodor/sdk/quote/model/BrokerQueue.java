package com.velrodor.sdk.quote.model;

/**
 * The brokers queued at each price level (0 best) of the buy and the sell side.
 */
public final class BrokerQueue {
    public android.util.SparseArray<BrokerItem[]> buySide;
    public String code;
    public android.util.SparseArray<BrokerItem[]> sellSide;
    public int setCode;

    public static final class BrokerItem {
        public String chName;
        public String chShortName;
        public String enName;
        public String enShortName;
        public String id;
    }
}
