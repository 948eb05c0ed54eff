/*
 * Groups one entry's values as public fields, with text fields defaulting to empty strings; it
 * defines no behavior and is not Parcelable.
 */
package com.velrodor.hk.trade.data.model;

/**
 * One funds-flow entry (417).
 */
public class FundFlowRecord {
    public String businessName = "";
    public String serialNo = "";
    public int date;
    public byte businessFlag;
    public double money;
    public double remainMoney;
    public String remark = "";
    public String positionStr = "";
    public byte currencyType;
}
