package com.velrodor.sdk.quote.model;

public final class TickItem {
    public int inOutFlag;
    public int minute;
    public double price;
    public int time;
    public long volume;
}
