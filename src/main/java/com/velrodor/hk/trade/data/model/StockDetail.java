/*
 * Holds a stock's code, its names in three forms and its lot size, and copies them through an
 * Android Parcel. writeToParcel writes the four strings and then lotSize, and the protected
 * constructor reads the same five values in the same order for CREATOR.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Static data of one stock (105).
 */
public class StockDetail implements Parcelable {
    public String stockCode = "";
    public String stockName = "";
    public String stockNameGb = "";
    public String stockNameBig5 = "";
    /**
     * Stored as given; nothing in this class checks it for zero or negative values.
     */
    public int lotSize;

    public StockDetail() {
    }

    protected StockDetail(Parcel in) {
        stockCode = in.readString();
        stockName = in.readString();
        stockNameGb = in.readString();
        stockNameBig5 = in.readString();
        lotSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(stockNameGb);
        dest.writeString(stockNameBig5);
        dest.writeInt(lotSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockDetail> CREATOR = new Creator<StockDetail>() {
        @Override
        public StockDetail createFromParcel(Parcel in) {
            return new StockDetail(in);
        }

        @Override
        public StockDetail[] newArray(int size) {
            return new StockDetail[size];
        }
    };
}
