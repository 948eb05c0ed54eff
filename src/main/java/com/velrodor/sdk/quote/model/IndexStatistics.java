package com.velrodor.sdk.quote.model;

public final class IndexStatistics {
    public double avgIncome;
    public double income;
    public int indexType;
    public double risk;
    public double successRate;
}
