/*
 * Holds a portfolio's return figures, all kept as strings, so they can travel between Android
 * components. The protocol constructor maps source fields onto local names, and the Parcel pair
 * writes and reads id plus five strings in one fixed order.
 */
package com.velrodor.sdk.portfolio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组合收益信息, built from the protocol PortfolioVarInfo.
 */
public class PortfolioRelationInfo implements Parcelable {

    public long id = 0L;
    /** 总收益率 */
    public String totalProfitRate = "";
    /** 模拟收益 */
    public String simulatedProfit = "";
    public String dayProfit = "";
    public String monthProfit = "";
    public String yearProfit = "";

    public PortfolioRelationInfo() {
    }

    /**
     * Names differ from the source: simulatedProfit takes totalProfit, and the day, month and year
     * profits take the day, month and year net values. A null source leaves id 0 and every string
     * empty.
     */
    public PortfolioRelationInfo(com.tormetra.protocol.FOUNDERSC.PortfolioVarInfo src) {
        if (src == null) {
            return;
        }
        this.id = src.id;
        this.totalProfitRate = src.totalProfitRate;
        this.simulatedProfit = src.totalProfit;
        this.dayProfit = src.dayNetValue;
        this.monthProfit = src.monthNetValue;
        this.yearProfit = src.yearNetValue;
    }

    /**
     * Reads in writeToParcel's order, id then five strings; a mismatch would put each value in the
     * wrong field.
     */
    protected PortfolioRelationInfo(Parcel in) {
        this.id = in.readLong();
        this.totalProfitRate = in.readString();
        this.simulatedProfit = in.readString();
        this.dayProfit = in.readString();
        this.monthProfit = in.readString();
        this.yearProfit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.totalProfitRate);
        dest.writeString(this.simulatedProfit);
        dest.writeString(this.dayProfit);
        dest.writeString(this.monthProfit);
        dest.writeString(this.yearProfit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates; its slots stay null.
     */
    public static final Creator<PortfolioRelationInfo> CREATOR = new Creator<PortfolioRelationInfo>() {
        @Override
        public PortfolioRelationInfo createFromParcel(Parcel source) {
            return new PortfolioRelationInfo(source);
        }

        @Override
        public PortfolioRelationInfo[] newArray(int size) {
            return new PortfolioRelationInfo[size];
        }
    };
}
