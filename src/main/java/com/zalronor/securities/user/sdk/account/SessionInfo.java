/*
 * Holds a user id, a token and a map of AccountItem entries keyed by integer, and can deep-copy
 * itself or travel through a Parcel. copy() duplicates each AccountItem, so the copy's map can be
 * edited without touching the source. The map is written as a count followed by alternating
 * key/value pairs, and the reading constructor rebuilds it in that same order.
 */
package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SessionInfo implements Parcelable {
    public String userId;
    public String token;
    public Map<Integer, AccountItem> accounts;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * 深度拷贝
     */
    public SessionInfo copy() {
        SessionInfo self = new SessionInfo();
        self.userId = userId;
        self.token = token;
        // A null or empty map leaves the copy's accounts null, so an empty map does not survive
        // copy() as an empty map.
        if (accounts != null && accounts.size() > 0) {
            self.accounts = new HashMap<>();
            for (Map.Entry<Integer, AccountItem> it : accounts.entrySet()) {
                self.accounts.put(it.getKey(), it.getValue().copy());
            }
        }
        return self;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.token);
        if (this.accounts == null) {
            // A null map is written as size 0, so after a round trip it reads back as an empty
            // HashMap rather than null.
            dest.writeInt(0);
            return;
        }
        dest.writeInt(this.accounts.size());
        for (Map.Entry<Integer, AccountItem> entry : this.accounts.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    public SessionInfo() {
    }

    @SuppressWarnings("unchecked")
    protected SessionInfo(Parcel in) {
        this.userId = in.readString();
        this.token = in.readString();
        int accountsSize = in.readInt();
        this.accounts = new HashMap<Integer, AccountItem>(accountsSize);
        for (int i = 0; i < accountsSize; i++) {
            // Each key was written with writeValue, so readValue returns a boxed Integer; keys and
            // values must alternate exactly as they were written.
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            AccountItem value = in.readParcelable(AccountItem.class.getClassLoader());
            this.accounts.put(key, value);
        }
    }

    public static final Parcelable.Creator<SessionInfo> CREATOR = new Parcelable.Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel source) {
            return new SessionInfo(source);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
}
