package com.velrodor.sdk.quote.model;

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
