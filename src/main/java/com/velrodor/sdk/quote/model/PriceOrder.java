package com.velrodor.sdk.quote.model;

/**
 * Order statistics per price level of the buy and the sell side.
 */
public final class PriceOrder {
    public PriceOrderItem[] buyOrders;
    public PriceOrder.PriceOrderItem obstruction;
    public PriceOrderItem[] sellOrders;
    public PriceOrder.PriceOrderItem support;

    public static final class PriceOrderItem {
        public long bigVolume;
        public double price;
        public long volume;
    }
}
