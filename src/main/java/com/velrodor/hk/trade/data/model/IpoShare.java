/*
 * Carries a code, a money amount and a share count, and copies them through a Parcel in the order
 * code, amount, quantity; the constructor must read that same order. IpoStock parcels its list of
 * these through CREATOR.
 */
package com.velrodor.hk.trade.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One subscription step of a new stock: shares and the money they need.
 */
public class IpoShare implements Parcelable {
    public String code = "";
    public double amount;
    public int quantity;

    public IpoShare() {
    }

    /**
     * Reads string, double, int: the exact mirror of writeToParcel.
     */
    protected IpoShare(Parcel in) {
        code = in.readString();
        amount = in.readDouble();
        quantity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeDouble(amount);
        dest.writeInt(quantity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IpoShare> CREATOR = new Creator<IpoShare>() {
        @Override
        public IpoShare createFromParcel(Parcel in) {
            return new IpoShare(in);
        }

        @Override
        public IpoShare[] newArray(int size) {
            return new IpoShare[size];
        }
    };
}
