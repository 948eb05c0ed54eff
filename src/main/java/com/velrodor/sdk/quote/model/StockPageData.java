package com.velrodor.sdk.quote.model;

/**
 * Volume traded at each price (vol-price distribution) and its update time.
 */
public final class StockPageData {
    public java.util.List<VolPriceItem> items;
    public StockPageData.VolPriceItem maxItem;
    public String updateTime;

    public static final class VolPriceItem {
        public double price;
        public long volume;
    }
}
