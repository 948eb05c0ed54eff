package com.velrodor.sdk.quote.model;

/**
 * A change of a block (concept) with its leading stocks.
 */
public final class BlockChangeItem {
    public String code;
    public String copywriting;
    public int date;
    public BlockChangeItem.LeadStockItem[] leadStocks;
    public int market;
    public String name;
    public double rise;
    public int time;
    public int type;

    public static final class LeadStockItem {
        public String code;
        public int market;
        public String name;
        public double rise;
    }
}
