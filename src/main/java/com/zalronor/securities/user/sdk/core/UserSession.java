package com.zalronor.securities.user.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The session as UserCoreService keeps it: the UserInfo of this package, copied as its own type.
 */
public class UserSession extends UserInfo {

    public UserSession() {
        super();
    }

    protected UserSession(Parcel in) {
        super(in);
    }

    @Override
    public UserSession copy() {
        // A parcel round trip copies every field, nested values included, as their own copies.
        Parcel p = Parcel.obtain();
        try {
            writeToParcel(p, 0);
            p.setDataPosition(0);
            return new UserSession(p);
        } finally {
            p.recycle();
        }
    }

    public static final Parcelable.Creator<UserSession> CREATOR = new Parcelable.Creator<UserSession>() {
        @Override
        public UserSession createFromParcel(Parcel source) {
            return new UserSession(source);
        }

        @Override
        public UserSession[] newArray(int size) {
            return new UserSession[size];
        }
    };
}
