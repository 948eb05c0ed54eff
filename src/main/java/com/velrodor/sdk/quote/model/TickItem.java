package com.velrodor.sdk.quote.model;

/**
 * One tick: minute index, time, price, volume and buy (1) or sell (2) side.
 */
public final class TickItem {
    public int inOutFlag;
    public int minute;
    public double price;
    public int time;
    public long volume;
}
