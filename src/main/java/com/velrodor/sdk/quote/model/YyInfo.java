package com.velrodor.sdk.quote.model;

/**
 * A tender offer (yy) related to a stock: code, price, premium and dates.
 */
public final class YyInfo {
    public String bdCode;
    public double bdPrice;
    public String code;
    public int endDate;
    public String name;
    public double premiumRate;
    public double price;
    public int setCode;
    public int startDate;
    public int status;
    public int type;
    public double volume;
}
