package com.velrodor.sdk.quote.model;

public final class DdzData {
    public MoneyFlow amountFlow;
    public MoneyFlow countFlow;
    public MoneyFlow volumeFlow;
    public int time;
}
