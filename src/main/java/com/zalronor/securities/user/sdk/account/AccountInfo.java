/*
 * Holds one trade account's fields as a Parcelable value. Parceling, unparceling and copy all go
 * through ParcelFields, which walks the public instance fields sorted by name. A field added here
 * is therefore carried along with no change to these methods.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Trade account of the logged-in user (trade login, bind old account).
 */
public class AccountInfo implements Parcelable {
    public String account;
    public int accountId;
    public String accountName;
    public String accountNumber;
    public int accountType;
    public String phone;
    public String tradeAccount;
    public int fundAccount;
    public String clientId;
    public String clientName;
    public String clientRights;
    public int status;
    public int accountFlag;

    public AccountInfo() {
    }

    protected AccountInfo(Parcel in) {
        // Reads values in the same name order writeToParcel wrote them. A null read for a
        // primitive field leaves that field at its default.
        ParcelFields.read(this, in);
    }

    /** A trade account is usable once the server named its account. */
    public boolean isValid() {
        // Both a null and an empty account count as not valid.
        return account != null && account.length() > 0;
    }

    public AccountInfo copy() {
        // The fields are primitives and Strings, so the copy shares nothing mutable with the
        // original.
        return ParcelFields.copy(this, new AccountInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelFields.write(this, dest);
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
