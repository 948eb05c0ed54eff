package com.velrodor.sdk.quote.model;

/**
 * A convertible bond detail of a related stock: price and dates.
 */
public final class KzzInfo {
    public long endDate;
    public double price;
    public long startDate;
}
