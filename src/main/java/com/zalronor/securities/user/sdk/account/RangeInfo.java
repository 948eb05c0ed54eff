/*
 * Holds a start/end integer pair that can be duplicated with copy() or clone() and passed through
 * a Parcel as two ints.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

public class RangeInfo implements Parcelable {
    public int start;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), so Cloneable is not required and no CloneNotSupportedException is
        // raised here.
        return copy();
    }

    /**
     * 深度拷贝
     */
    public RangeInfo copy() {
        RangeInfo self = new RangeInfo();
        self.start = start;
        self.end = end;
        return self;
    }

    public int end;

    @Override
    public int describeContents() {
        return 0;
    }

    public RangeInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // start is written before end, and the Parcel constructor reads them back in the same
        // order; swapping either side would swap the range bounds.
        dest.writeInt(this.start);
        dest.writeInt(this.end);
    }

    protected RangeInfo(Parcel in) {
        this.start = in.readInt();
        this.end = in.readInt();
    }

    public static final Parcelable.Creator<RangeInfo> CREATOR = new Parcelable.Creator<RangeInfo>() {
        @Override
        public RangeInfo createFromParcel(Parcel source) {
            return new RangeInfo(source);
        }

        @Override
        public RangeInfo[] newArray(int size) {
            return new RangeInfo[size];
        }
    };
}
