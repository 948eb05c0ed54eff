/*
 * Stores one IPO subscription of the account and copies it through an Android Parcel.
 * writeToParcel and the protected constructor handle the fields in the same fixed order, so
 * CREATOR can rebuild an equal object.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One IPO subscription of the account (7603).
 */
public class IpoInfo implements Parcelable {
    public String stockCode = "";
    public int date;
    public int quantity;
    public int wonQuantity;
    public double applyAmount;
    public int subscribeType;
    public int status;
    public String account = "";
    public String stockName = "";
    public double financingRatio;
    public double financingAmount;
    public double finalAmount;
    /**
     * isValid travels as a single byte: it is written as 1 or 0 and read back as true for any
     * non-zero value.
     */
    public boolean isValid;
    public String time = "";

    public IpoInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; a change to one list needs the same
     * change to the other.
     */
    protected IpoInfo(Parcel in) {
        stockCode = in.readString();
        date = in.readInt();
        quantity = in.readInt();
        wonQuantity = in.readInt();
        applyAmount = in.readDouble();
        subscribeType = in.readInt();
        status = in.readInt();
        account = in.readString();
        stockName = in.readString();
        financingRatio = in.readDouble();
        financingAmount = in.readDouble();
        finalAmount = in.readDouble();
        // Any non-zero byte counts as true, so the 1 written for true becomes true again.
        isValid = in.readByte() != 0;
        time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeInt(date);
        dest.writeInt(quantity);
        dest.writeInt(wonQuantity);
        dest.writeDouble(applyAmount);
        dest.writeInt(subscribeType);
        dest.writeInt(status);
        dest.writeString(account);
        dest.writeString(stockName);
        dest.writeDouble(financingRatio);
        dest.writeDouble(financingAmount);
        dest.writeDouble(finalAmount);
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors.
        return 0;
    }

    public static final Creator<IpoInfo> CREATOR = new Creator<IpoInfo>() {
        @Override
        public IpoInfo createFromParcel(Parcel in) {
            return new IpoInfo(in);
        }

        @Override
        public IpoInfo[] newArray(int size) {
            return new IpoInfo[size];
        }
    };
}
