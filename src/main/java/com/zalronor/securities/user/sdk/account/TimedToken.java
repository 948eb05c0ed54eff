/*
 * Pairs a string tag with a long timestamp and passes both through a Parcel in a fixed order.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

public class TimedToken implements Parcelable {
    public String tag;
    public long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        // timestamp is written as a long after the tag; the reading constructor must consume the
        // string first, or the long would be read from the wrong bytes.
        dest.writeLong(this.timestamp);
    }

    public TimedToken() {
    }

    protected TimedToken(Parcel in) {
        this.tag = in.readString();
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<TimedToken> CREATOR = new Parcelable.Creator<TimedToken>() {
        @Override
        public TimedToken createFromParcel(Parcel source) {
            return new TimedToken(source);
        }

        @Override
        public TimedToken[] newArray(int size) {
            return new TimedToken[size];
        }
    };
}
