/*
 * Parcelable snapshot of one portfolio entry made of basic, relation and TgDetailInfo parts, built
 * from a protocol PortfolioDetail or restored from a Parcel.
 */
package com.velrodor.sdk.portfolio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.PortfolioDetail;
import com.velrodor.sdk.live.model.TgDetailInfo;

public class PortfolioDetailInfo implements Parcelable {

    public PortfolioBasicInfo basicInfo;

    public PortfolioRelationInfo relationInfo;

    public TgDetailInfo tgDetail;

    public PortfolioDetailInfo(PortfolioDetail detail) {
        // For a null detail all three parts stay null; otherwise each part is built, even when the
        // matching protocol field is null.
        if (detail != null) {
            basicInfo = new PortfolioBasicInfo(detail.basic);
            relationInfo = new PortfolioRelationInfo(detail.relationInfo);
            tgDetail = new TgDetailInfo(detail.tgDetail);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor below, because the fields are read
        // back by position.
        dest.writeParcelable(this.basicInfo, flags);
        dest.writeParcelable(this.relationInfo, flags);
        dest.writeParcelable(this.tgDetail, flags);
    }

    protected PortfolioDetailInfo(Parcel in) {
        // Each part is read with its own class loader so readParcelable can find its CREATOR; a
        // part written as null reads back as null.
        this.basicInfo = in.readParcelable(PortfolioBasicInfo.class.getClassLoader());
        this.relationInfo = in.readParcelable(PortfolioRelationInfo.class.getClassLoader());
        this.tgDetail = in.readParcelable(TgDetailInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PortfolioDetailInfo> CREATOR = new Parcelable.Creator<PortfolioDetailInfo>() {
        @Override
        public PortfolioDetailInfo createFromParcel(Parcel source) {
            return new PortfolioDetailInfo(source);
        }

        @Override
        public PortfolioDetailInfo[] newArray(int size) {
            return new PortfolioDetailInfo[size];
        }
    };
}
