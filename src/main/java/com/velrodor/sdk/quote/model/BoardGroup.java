package com.velrodor.sdk.quote.model;

import com.velrodor.sdk.quote.StockQuote;

/**
 * Options of one contract type, paired by exercise price (call and put).
 */
public final class BoardGroup {
    public String contractType;
    public int daysLeft;
    public int endDate;
    public java.util.List<OptionPair> options;
    public long order;
    public String underlyingCode;
    public int underlyingMarket;

    public static final class OptionPair {
        public StockQuote call;
        public double exercisePrice;
        public long order;
        public StockQuote put;
    }
}
