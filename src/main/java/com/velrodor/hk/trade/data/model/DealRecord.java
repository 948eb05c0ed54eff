/*
 * Holds the fields of one deal and carries it between Android components as a Parcelable:
 * writeToParcel writes every field with the inherited market last, and CREATOR rebuilds the record
 * through the Parcel constructor, which reads the fields back in the same order.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One deal, today (402) or history (885).
 */
public class DealRecord extends BaseStockInfo implements Parcelable {
    public int initDate;
    public String stockCode = "";
    public byte direction;
    public int businessTime;
    public byte realType;
    public byte realStatus;
    public double amount;
    public String businessNo = "";
    public double price;
    public double balance;
    public String stockNameGb = "";
    public String stockNameBig5 = "";
    public String stockName = "";
    public int recordNo;
    public String positionStr = "";
    public double poundage;

    public DealRecord() {
    }

    /**
     * Reads must match writeToParcel field for field and type for type; a field added on one side
     * only would shift every later value.
     */
    protected DealRecord(Parcel in) {
        initDate = in.readInt();
        // A string written as null reads back as null, so the empty-string defaults do not survive
        // a round trip with null fields.
        stockCode = in.readString();
        direction = in.readByte();
        businessTime = in.readInt();
        realType = in.readByte();
        realStatus = in.readByte();
        amount = in.readDouble();
        businessNo = in.readString();
        price = in.readDouble();
        balance = in.readDouble();
        stockNameGb = in.readString();
        stockNameBig5 = in.readString();
        stockName = in.readString();
        recordNo = in.readInt();
        positionStr = in.readString();
        poundage = in.readDouble();
        // market comes from BaseStockInfo and is kept last in both methods.
        market = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(initDate);
        dest.writeString(stockCode);
        dest.writeByte(direction);
        dest.writeInt(businessTime);
        dest.writeByte(realType);
        dest.writeByte(realStatus);
        dest.writeDouble(amount);
        dest.writeString(businessNo);
        dest.writeDouble(price);
        dest.writeDouble(balance);
        dest.writeString(stockNameGb);
        dest.writeString(stockNameBig5);
        dest.writeString(stockName);
        dest.writeInt(recordNo);
        dest.writeString(positionStr);
        dest.writeDouble(poundage);
        dest.writeString(market);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds records, and uses
     * newArray when it rebuilds arrays of them.
     */
    public static final Creator<DealRecord> CREATOR = new Creator<DealRecord>() {
        @Override
        public DealRecord createFromParcel(Parcel in) {
            return new DealRecord(in);
        }

        @Override
        public DealRecord[] newArray(int size) {
            return new DealRecord[size];
        }
    };
}
