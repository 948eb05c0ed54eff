/*
 * Plain holder of one stock's DDE ranking values, with no methods or checks. Fields are set
 * directly, so unset numbers read 0 and unset code or name read null.
 */
package com.velrodor.sdk.quote.model;

/**
 * A stock's DDE (big-order) ranking values.
 */
public final class DdeRank {
    public double changeRate;
    public double changeRatio;
    public String code;
    public double ddf;
    public double ddx;
    public double ddx5;
    public double ddx60;
    public double ddy;
    public double ddy5;
    public double ddy60;
    public double ddz;
    public String name;
    public double nowPrice;
    public double price;
    public double pullB1;
    public double pullB2;
    public double pullD20;
    public double pullD5;
    public double pushB1;
    public double pushB2;
    public double pushD20;
    public double pushD5;
    public int setCode;
    public double tradeMode;
    public double turnoverRate;
}
