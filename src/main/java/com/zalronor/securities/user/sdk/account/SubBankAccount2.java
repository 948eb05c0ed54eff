/*
 * Holds one bank sub-account as a Parcelable. It is parceled and copied through ParcelFields in
 * field-name order.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank sub-account used for deposits.
 */
public class SubBankAccount2 implements Parcelable {
    public String bankName;
    public String bankAddress;
    public String bankAccount;
    public String holderName;
    public String holderAddress;
    public String transCode;

    public SubBankAccount2() {
    }

    protected SubBankAccount2(Parcel in) {
        // The six String fields come back in sorted order: bankAccount, bankAddress, bankName,
        // holderAddress, holderName, transCode. This matches what writeToParcel wrote.
        ParcelFields.read(this, in);
    }

    public SubBankAccount2 copy() {
        // All fields are Strings, so the copy is independent.
        return ParcelFields.copy(this, new SubBankAccount2());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelFields.write(this, dest);
    }

    public static final Parcelable.Creator<SubBankAccount2> CREATOR = new Parcelable.Creator<SubBankAccount2>() {
        @Override
        public SubBankAccount2 createFromParcel(Parcel source) {
            return new SubBankAccount2(source);
        }

        @Override
        public SubBankAccount2[] newArray(int size) {
            return new SubBankAccount2[size];
        }
    };
}
