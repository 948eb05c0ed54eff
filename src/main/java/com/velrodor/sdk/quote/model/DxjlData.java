package com.velrodor.sdk.quote.model;

/**
 * A short-term signal record (dxjl) of a stock.
 */
public final class DxjlData {
    public double changeRate;
    public String code;
    public String name;
    public double nowPrice;
    public int num;
    public int orderTime;
    public double orderVolume;
    public int setCode;
    public int type;
}
