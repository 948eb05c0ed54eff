package com.velrodor.sdk.quote.model;

/**
 * Statistics of an indicator over a stock pool (success rate, income, risk).
 */
public final class IndexStatistics {
    public double avgIncome;
    public double income;
    public int indexType;
    public double risk;
    public double successRate;
}
