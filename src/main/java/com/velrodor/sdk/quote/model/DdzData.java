package com.velrodor.sdk.quote.model;

/**
 * A stock's big-order money flow by amount, volume and count.
 */
public final class DdzData {
    public MoneyFlow amountFlow;
    public MoneyFlow countFlow;
    public MoneyFlow volumeFlow;
    public int time;
}
