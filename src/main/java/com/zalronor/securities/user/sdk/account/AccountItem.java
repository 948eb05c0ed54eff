/*
 * Holds one account entry (numeric id, name, code and a selection flag) and moves it between
 * Android components through a Parcel. copy() gives an independent duplicate, and clone() returns
 * the same thing.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountItem implements Parcelable {
    public int id;
    public String name;
    public String code;
    public boolean selected;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() rather than calling super.clone(), so the class need not implement
        // Cloneable and this never actually throws.
        return copy();
    }

    /**
     * 深度拷贝
     */
    public AccountItem copy() {
        // All fields are primitives or immutable Strings, so a field-by-field copy shares no
        // mutable state with the source.
        AccountItem self = new AccountItem();
        self.id = id;
        self.name = name;
        self.code = code;
        self.selected = selected;
        return self;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, string, string, byte, and it must match the Parcel constructor below
        // exactly.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        // selected travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public AccountItem() {
    }

    protected AccountItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AccountItem> CREATOR = new Parcelable.Creator<AccountItem>() {
        @Override
        public AccountItem createFromParcel(Parcel source) {
            return new AccountItem(source);
        }

        @Override
        public AccountItem[] newArray(int size) {
            return new AccountItem[size];
        }
    };
}
