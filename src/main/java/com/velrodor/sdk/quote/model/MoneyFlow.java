package com.velrodor.sdk.quote.model;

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
