package com.velrodor.sdk.quote.model;

/**
 * The minute line of one trade date: previous close and one item per minute.
 */
public final class DetailInfo {
    public int date;
    public DetailInfo.RtMinItem[] items;
    public double preClose;
    public int sequence;

    public static final class RtMinItem {
        public double amount;
        public long buyVolume;
        public boolean flag;
        public long sellVolume;
        public long volInStock;
        public long volume;
        public double averagePrice;
        public int minute;
        public double nowPrice;
    }
}
