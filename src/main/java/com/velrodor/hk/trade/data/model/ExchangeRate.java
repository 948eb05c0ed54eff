package com.velrodor.hk.trade.data.model;

/**
 * Exchange rate between two money types (814): rate converts from the first type into the
 * second, reverseRate back.
 */
public class ExchangeRate {
    public double rate;
    public double reverseRate;

    public ExchangeRate() {
    }

    public ExchangeRate(double rate, double reverseRate) {
        this.rate = rate;
        this.reverseRate = reverseRate;
    }
}
