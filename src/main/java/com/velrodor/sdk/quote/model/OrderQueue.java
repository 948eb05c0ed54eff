package com.velrodor.sdk.quote.model;

/**
 * The orders queued at one price (time, price, volume, side and each order).
 */
public final class OrderQueue {
    public int buySell;
    public long orderNum;
    public OrderQueue.OrderQueueItem[] orders;
    public double price;
    public long time;
    public long volume;

    public static final class OrderQueueItem {
        public int status;
        public long volume;
    }
}
