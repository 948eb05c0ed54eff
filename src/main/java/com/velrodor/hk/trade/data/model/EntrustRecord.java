/*
 * Carries an order's fields as public values and moves them across an Android Parcel.
 * writeToParcel writes every field in one fixed sequence, ending with the String market taken from
 * the base class. The protected Parcel constructor, reached through CREATOR, reads them back in
 * that same sequence. The two lists must be edited together: a Parcel keeps no field names, so a
 * value added, dropped or moved on one side shifts everything read after it.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order, today (806) or history (421).
 */
public class EntrustRecord extends BaseStockInfo implements Parcelable {
    /**
     * String fields start as empty text, so a record built with the no-argument constructor has no
     * null codes or names.
     */
    public String entrustNo = "";
    public int currTime;
    public int entrustDate;
    public byte opEntrustWay;
    public String stockCode = "";
    public byte direction;
    public double entrustAmount;
    public double entrustPrice;
    public double dealQuantity;
    public byte status;
    public double businessPrice;
    public double businessBalance;
    public int reportTime;
    public String stockNameGb = "";
    public String stockNameBig5 = "";
    public int entrustTime;
    public String stockName = "";
    public byte entrustProp;
    public int recordNo;
    public String positionStr = "";

    public EntrustRecord() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; for example, the third read is the int
     * entrustDate because the third write is entrustDate.
     */
    protected EntrustRecord(Parcel in) {
        entrustNo = in.readString();
        currTime = in.readInt();
        entrustDate = in.readInt();
        opEntrustWay = in.readByte();
        stockCode = in.readString();
        direction = in.readByte();
        entrustAmount = in.readDouble();
        entrustPrice = in.readDouble();
        dealQuantity = in.readDouble();
        status = in.readByte();
        businessPrice = in.readDouble();
        businessBalance = in.readDouble();
        reportTime = in.readInt();
        stockNameGb = in.readString();
        stockNameBig5 = in.readString();
        entrustTime = in.readInt();
        stockName = in.readString();
        entrustProp = in.readByte();
        recordNo = in.readInt();
        positionStr = in.readString();
        // market belongs to the base class and is the last value both here and in writeToParcel.
        market = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entrustNo);
        dest.writeInt(currTime);
        dest.writeInt(entrustDate);
        dest.writeByte(opEntrustWay);
        dest.writeString(stockCode);
        dest.writeByte(direction);
        dest.writeDouble(entrustAmount);
        dest.writeDouble(entrustPrice);
        dest.writeDouble(dealQuantity);
        dest.writeByte(status);
        dest.writeDouble(businessPrice);
        dest.writeDouble(businessBalance);
        dest.writeInt(reportTime);
        dest.writeString(stockNameGb);
        dest.writeString(stockNameBig5);
        dest.writeInt(entrustTime);
        dest.writeString(stockName);
        dest.writeByte(entrustProp);
        dest.writeInt(recordNo);
        dest.writeString(positionStr);
        dest.writeString(market);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    public static final Creator<EntrustRecord> CREATOR = new Creator<EntrustRecord>() {
        @Override
        public EntrustRecord createFromParcel(Parcel in) {
            return new EntrustRecord(in);
        }

        @Override
        public EntrustRecord[] newArray(int size) {
            return new EntrustRecord[size];
        }
    };
}
