package com.velrodor.sdk.quote.model;

/**
 * One K-line bar (date and time, open/high/low/close, volume, amount).
 */
public final class AnalyData {
    public double amount;
    public double atpAmount;
    public long atpTradeNum;
    public long atpVolume;
    public double close;
    public int date;
    public double high;
    public double low;
    public double open;
    public double settlementPrice;
    public int time;
    public long volume;
}
