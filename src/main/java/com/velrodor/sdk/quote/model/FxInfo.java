package com.velrodor.sdk.quote.model;

/**
 * An issue (fx) related to a stock: code, prices, volumes and dates.
 */
public final class FxInfo {
    public String bdCode;
    public String code;
    public int endDate;
    public double highPrice;
    public double lowPrice;
    public double maxVolume;
    public double minVolume;
    public String name;
    public double price;
    public int setCode;
    public int startDate;
    public int type;
    public double volume;
}
