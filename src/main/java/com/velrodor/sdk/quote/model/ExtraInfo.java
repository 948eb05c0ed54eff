package com.velrodor.sdk.quote.model;

/**
 * Base data of an option or other derivative (contract, strike, expiry, limits), keyed by market and code.
 */
public final class ExtraInfo {
    public int callOrPut;
    public int changeStatus;
    public String code;
    public String contractType;
    public int contractUnit;
    public int daysLeft;
    public double downLimit;
    public int endDate;
    public int exerciseDate;
    public double exercisePrice;
    public int expireStatus;
    public String name;
    public int optionType;
    public double preClose;
    public double preSettlementPrice;
    public int roundLot;
    public int setCode;
    public String subCode;
    public double tickSize;
    public int tradeFlag;
    public int tradePhase;
    public String underlyingCode;
    public int underlyingMarket;
    public String underlyingName;
    public double upLimit;
}
