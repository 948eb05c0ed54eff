/*
 * Wraps a single key/value string pair so it can travel inside a Bundle or Intent through a
 * Parcel.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

public class NameValue implements Parcelable {
    public String key;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // key is written first and value second, matching the order the protected constructor
        // reads them; swapping one side would swap the pair.
        dest.writeString(key);
        dest.writeString(value);
    }

    public NameValue() {
    }

    protected NameValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<NameValue> CREATOR = new Parcelable.Creator<NameValue>() {
        @Override
        public NameValue createFromParcel(Parcel source) {
            return new NameValue(source);
        }

        @Override
        public NameValue[] newArray(int size) {
            return new NameValue[size];
        }
    };
}
