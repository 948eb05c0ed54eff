/*
 * Plain holder for one order-status entry with no behavior; unlike EntrustRecord, entrustNo here
 * is an int, and the class has no Parcel support.
 */
package com.velrodor.hk.trade.data.model;

/**
 * Order status push entry (858).
 */
public class OrderStatusInfo {
    public int initDate;
    public int entrustNo;
    public int entrustNoX;
    public int recordNo;
    public int currDate;
    public int currTime;
    public byte opEntrustWay;
    public int fundAccount;
    public String clientId = "";
    public String exchangeType = "";
    public String stockAccount = "";
    public String stockCode = "";
    public String stockType = "";
    public byte entrustBs;
    public byte entrustProp;
    public double entrustAmount;
    public double entrustPrice;
    public double businessAmount;
    public byte entrustStatus;
    public double businessPrice;
}
