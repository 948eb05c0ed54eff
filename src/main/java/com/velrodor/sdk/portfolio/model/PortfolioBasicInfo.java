/*
 * Holds a portfolio's identity and status so it can travel between Android components. One
 * constructor copies a protocol object, and the Parcel constructor and writeToParcel move the same
 * six fields in one fixed order, which CREATOR depends on.
 */
package com.velrodor.sdk.portfolio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组合基本信息, built from the protocol PortfolioBasicInfo.
 */
public class PortfolioBasicInfo implements Parcelable {

    /** 组合id */
    public long id = 0L;
    public long tgId = 0L;
    /** 组合名称 */
    public String name = "";
    public String code = "";
    public String intro = "";
    public int status = 0;

    public PortfolioBasicInfo() {
    }

    /**
     * A null source keeps the defaults, 0 and empty strings. code is never copied here and stays
     * empty, and name or intro become null if the source's fields are null.
     */
    public PortfolioBasicInfo(com.tormetra.protocol.FOUNDERSC.PortfolioBasicInfo src) {
        if (src == null) {
            return;
        }
        this.id = src.id;
        this.tgId = src.tgId;
        this.name = src.portfolioName;
        this.intro = src.intro;
        this.status = src.status;
    }

    /**
     * Reads id, tgId, name, code, intro and status in writeToParcel's order. Changing one side
     * without the other shifts every later field.
     */
    protected PortfolioBasicInfo(Parcel in) {
        this.id = in.readLong();
        this.tgId = in.readLong();
        this.name = in.readString();
        this.code = in.readString();
        this.intro = in.readString();
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.tgId);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.intro);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PortfolioBasicInfo> CREATOR = new Creator<PortfolioBasicInfo>() {
        @Override
        public PortfolioBasicInfo createFromParcel(Parcel source) {
            return new PortfolioBasicInfo(source);
        }

        @Override
        public PortfolioBasicInfo[] newArray(int size) {
            return new PortfolioBasicInfo[size];
        }
    };
}
