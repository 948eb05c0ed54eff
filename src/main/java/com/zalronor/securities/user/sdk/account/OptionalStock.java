/*
 * Holds one watchlist stock, its sync state and its quote figures as a Parcelable. Parceling and
 * copy go through ParcelFields, which handles every public instance field by sorted name. A field
 * added here is carried without touching these methods.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One watchlist stock as the database, the sync service and the market screens hold it.
 */
public class OptionalStock implements Parcelable {
    public String userId;
    public String platform;
    public int groupId;
    public String position;
    public int status;
    public long deleteTime;
    public long updateTime;
    public long createTime;
    public int setCode;
    public String code;
    public String name;
    public int category;
    public int precise;
    public double nowPrice;
    public double changeValue;
    public double changeRatio;
    public double totalMarketValue;
    public boolean hasMarginMark;
    public boolean hasSecuritiesMark;
    public int tradeStatus;
    /**
     * An ordinary field here, parceled and copied like the rest; no method of this class sets it.
     */
    public boolean needSync;
    public double circulationMarketValue;
    public double circulationValue;
    public double peRatio;
    public double preClosePrice;
    public double turnover;
    public double turnoverRate;
    public int extra;
    public int stockId;

    public OptionalStock() {
    }

    protected OptionalStock(Parcel in) {
        // Sorted by name, category is read first and userId last, matching the order writeToParcel
        // used. A null read for a primitive field leaves that field at its default.
        ParcelFields.read(this, in);
    }

    public OptionalStock copy() {
        // Every field is a primitive or a String, so the copy can be changed without affecting the
        // original.
        return ParcelFields.copy(this, new OptionalStock());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelFields.write(this, dest);
    }

    public static final Parcelable.Creator<OptionalStock> CREATOR = new Parcelable.Creator<OptionalStock>() {
        @Override
        public OptionalStock createFromParcel(Parcel source) {
            return new OptionalStock(source);
        }

        @Override
        public OptionalStock[] newArray(int size) {
            return new OptionalStock[size];
        }
    };
}
