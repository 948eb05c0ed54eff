package com.velrodor.sdk.quote.model;

import com.velrodor.sdk.quote.StockQuote;

/**
 * A latest price-change event of a stock, with the stock's quote.
 */
public final class LatestAnomaly {
    public int anomalyType;
    public StockQuote quote;
    public int type;
}
