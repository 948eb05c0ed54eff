package com.velrodor.sdk.quote.model;

public final class TransactionItem {
    public double price;
    public int time;
    public int type;
    public long volume;
}
