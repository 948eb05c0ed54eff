/*
 * Describes a new stock open for subscription, including its list of IpoShare steps, and copies it
 * through an Android Parcel. writeToParcel writes the scalar fields, then shareList as a typed
 * list in which each IpoShare writes itself, then the two status ints. The protected constructor
 * reads in that same order and rebuilds the list with IpoShare.CREATOR. Dates are ints, while the
 * end and cut-off times are strings.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new stock open for subscription (7601).
 */
public class IpoStock implements Parcelable {
    public String code = "";
    public String name = "";
    public String prospectusUrl = "";
    public double subscribePrice;
    public int subscribeStartDate;
    public String subscribeEndTime = "";
    public int listingDate;
    public int refundDate;
    public int withholdDate;
    public String financingCutofftime = "";
    public String internetCutofftime = "";
    public double cashCharge;
    public double marginCharge;
    public double financeRatio;
    /**
     * Starts empty rather than null; a list set to null is written as a null marker and read back
     * as null, not as an empty list.
     */
    public java.util.ArrayList<IpoShare> shareList = new java.util.ArrayList<>();
    public int status;
    public int subscribeStatus;

    public IpoStock() {
    }

    protected IpoStock(Parcel in) {
        code = in.readString();
        name = in.readString();
        prospectusUrl = in.readString();
        subscribePrice = in.readDouble();
        subscribeStartDate = in.readInt();
        subscribeEndTime = in.readString();
        listingDate = in.readInt();
        refundDate = in.readInt();
        withholdDate = in.readInt();
        financingCutofftime = in.readString();
        internetCutofftime = in.readString();
        cashCharge = in.readDouble();
        marginCharge = in.readDouble();
        financeRatio = in.readDouble();
        // Replaces the initial empty list with a new ArrayList built from the Parcel, so the
        // shares keep their written order.
        shareList = in.createTypedArrayList(IpoShare.CREATOR);
        status = in.readInt();
        subscribeStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(prospectusUrl);
        dest.writeDouble(subscribePrice);
        dest.writeInt(subscribeStartDate);
        dest.writeString(subscribeEndTime);
        dest.writeInt(listingDate);
        dest.writeInt(refundDate);
        dest.writeInt(withholdDate);
        dest.writeString(financingCutofftime);
        dest.writeString(internetCutofftime);
        dest.writeDouble(cashCharge);
        dest.writeDouble(marginCharge);
        dest.writeDouble(financeRatio);
        dest.writeTypedList(shareList);
        dest.writeInt(status);
        dest.writeInt(subscribeStatus);
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors.
        return 0;
    }

    public static final Creator<IpoStock> CREATOR = new Creator<IpoStock>() {
        @Override
        public IpoStock createFromParcel(Parcel in) {
            return new IpoStock(in);
        }

        @Override
        public IpoStock[] newArray(int size) {
            return new IpoStock[size];
        }
    };
}
