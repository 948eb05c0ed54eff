/*
 * Holds a bank's name, fee and arrival time, all as text, and copies them through an Android
 * Parcel. writeToParcel writes the three strings in declaration order, and the protected
 * constructor, used by CREATOR, reads them back in that order.
 */
package com.velrodor.hk.trade.money.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank the deposit is made from (money cmd 12/13).
 */
public class BankAccount implements Parcelable {
    public String bankName = "";
    /**
     * Fee and arrival time are kept as text, so this class does no arithmetic on them.
     */
    public String bankFee = "";
    public String arriveTime = "";

    public BankAccount() {
    }

    protected BankAccount(Parcel in) {
        bankName = in.readString();
        bankFee = in.readString();
        arriveTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(bankFee);
        dest.writeString(arriveTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankAccount> CREATOR = new Creator<BankAccount>() {
        @Override
        public BankAccount createFromParcel(Parcel in) {
            return new BankAccount(in);
        }

        @Override
        public BankAccount[] newArray(int size) {
            return new BankAccount[size];
        }
    };
}
