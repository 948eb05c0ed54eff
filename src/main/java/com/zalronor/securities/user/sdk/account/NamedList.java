/*
 * Pairs a name with an array of strings and serialises both through a Parcel for transfer between
 * components.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedList implements Parcelable {
    public String name;

    public String[] values;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeStringArray records the length before the elements, so createStringArray can
        // rebuild an array of the same size; a null array comes back as null.
        dest.writeStringArray(this.values);
    }

    public NamedList() {
    }

    protected NamedList(Parcel in) {
        this.name = in.readString();
        this.values = in.createStringArray();
    }

    public static final Parcelable.Creator<NamedList> CREATOR = new Parcelable.Creator<NamedList>() {
        @Override
        public NamedList createFromParcel(Parcel source) {
            return new NamedList(source);
        }

        @Override
        public NamedList[] newArray(int size) {
            return new NamedList[size];
        }
    };
}
