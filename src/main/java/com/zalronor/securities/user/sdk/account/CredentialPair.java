/*
 * Carries an account string with its secret across Android component boundaries as a Parcelable,
 * using two public string fields written and read in a fixed order.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialPair implements Parcelable {
    public String account;
    public String secret;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // account is written before secret because the Parcel constructor reads them back in this
        // order; either may be null.
        dest.writeString(this.account);
        dest.writeString(this.secret);
    }

    public CredentialPair() {
    }

    protected CredentialPair(Parcel in) {
        this.account = in.readString();
        this.secret = in.readString();
    }

    public static final Parcelable.Creator<CredentialPair> CREATOR = new Parcelable.Creator<CredentialPair>() {
        @Override
        public CredentialPair createFromParcel(Parcel source) {
            return new CredentialPair(source);
        }

        @Override
        public CredentialPair[] newArray(int size) {
            return new CredentialPair[size];
        }
    };
}
