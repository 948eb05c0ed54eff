package com.velrodor.sdk.quote.model;

public final class KzzInfo {
    public long endDate;
    public double price;
    public long startDate;
}
