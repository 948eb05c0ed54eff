/*
 * Holds a holder name and that holder's accounts as a Parcelable. It is parceled and copied
 * through ParcelFields, with accounts handled before name in sorted-name order.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of finding a trade account: the holder name and the accounts.
 */
public class TagInfo2 implements Parcelable {
    public String name;
    public String[] accounts;

    public TagInfo2() {
    }

    protected TagInfo2(Parcel in) {
        ParcelFields.read(this, in);
    }

    public TagInfo2 copy() {
        // A shallow copy: both objects share the same accounts array, so editing its elements
        // through one shows in the other.
        return ParcelFields.copy(this, new TagInfo2());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelFields.write(this, dest);
    }

    public static final Parcelable.Creator<TagInfo2> CREATOR = new Parcelable.Creator<TagInfo2>() {
        @Override
        public TagInfo2 createFromParcel(Parcel source) {
            return new TagInfo2(source);
        }

        @Override
        public TagInfo2[] newArray(int size) {
            return new TagInfo2[size];
        }
    };
}
