package com.velrodor.sdk.quote.model;

import com.velrodor.sdk.quote.StockQuote;

public final class LatestAnomaly {
    public int anomalyType;
    public StockQuote quote;
    public int type;
}
