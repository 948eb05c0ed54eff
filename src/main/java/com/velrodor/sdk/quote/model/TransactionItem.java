package com.velrodor.sdk.quote.model;

/**
 * One transaction: time, price, volume and type.
 */
public final class TransactionItem {
    public double price;
    public int time;
    public int type;
    public long volume;
}
