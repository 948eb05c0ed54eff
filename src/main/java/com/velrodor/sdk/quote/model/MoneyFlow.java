package com.velrodor.sdk.quote.model;

/**
 * Money flow of a stock over one period: in and out by order size, and the derived net values.
 */
public final class MoneyFlow {
    public double bigIn;
    public double bigOut;
    public double midIn;
    public double midOut;
    public double smallIn;
    public double smallOut;
    public double superIn;
    public double superOut;
}
