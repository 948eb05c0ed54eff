/*
 * Holds one deposit or withdrawal request and copies it through an Android Parcel; writeToParcel
 * and the protected constructor used by CREATOR handle the fields in one shared order.
 */
package com.velrodor.hk.trade.money.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One deposit or withdrawal request (money cmd 15).
 */
public class DepositRecord implements Parcelable {
    public String time = "";
    public String updateTime = "";
    public String account = "";
    public double notifyAmount;
    public double actualAmount;
    /**
     * currency is one byte in the Parcel, written with writeByte and read with readByte.
     */
    public byte currency;
    /**
     * type and state are shorts but travel as ints: the write widens them and the read narrows
     * them back.
     */
    public short type;
    public short state;
    public String id = "";
    public String cancelReason = "";
    public String rejectReason = "";

    public DepositRecord() {
    }

    protected DepositRecord(Parcel in) {
        time = in.readString();
        updateTime = in.readString();
        account = in.readString();
        notifyAmount = in.readDouble();
        actualAmount = in.readDouble();
        currency = in.readByte();
        // Narrowing is lossless because the int was written from a short; for example, a short of
        // -2 is widened to int -2 and narrowed back to -2.
        type = (short) in.readInt();
        state = (short) in.readInt();
        id = in.readString();
        cancelReason = in.readString();
        rejectReason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(updateTime);
        dest.writeString(account);
        dest.writeDouble(notifyAmount);
        dest.writeDouble(actualAmount);
        dest.writeByte(currency);
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeString(id);
        dest.writeString(cancelReason);
        dest.writeString(rejectReason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepositRecord> CREATOR = new Creator<DepositRecord>() {
        @Override
        public DepositRecord createFromParcel(Parcel in) {
            return new DepositRecord(in);
        }

        @Override
        public DepositRecord[] newArray(int size) {
            return new DepositRecord[size];
        }
    };
}
