package com.zalronor.securities.user.sdk.account;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile of the logged-in user (user info, cmd 70) as the session and the screens hold it.
 */
public class UserInfo implements Parcelable {
    public String userId;
    public String uid;
    public String account;
    public String loginName;
    public String userName;
    public String phone;
    public String phoneNumber;
    public String nickname;
    public String nickName;
    public String avatar;
    public String avatarUrl;
    public boolean locked;
    public String modPassToken;
    public boolean oldSystem;
    public boolean hasType0;
    public boolean hasType1;
    public boolean hasType2;
    public int type0Id;
    public int type1Id;
    public int type2Id;
    public boolean isL2;
    public int l2Days;
    public boolean l2Authorized;
    public boolean loggedIn;
    public int orderQueueLimit;
    public boolean hkHighMarketEnabled;
    public boolean usHighMarketEnabled;
    public int hkHighMarketLeftDays;
    public int usHighMarketLeftDays;
    public boolean hkLv2;
    public boolean usLv2;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        ParcelFields.read(this, in);
    }

    /**
     * The profile as the session keeps it: the names the screens read (nickName, phoneNumber,
     * avatarUrl, uid, loginName) carry the values the user info reply gave under the other names.
     */
    public UserInfo toProfile() {
        UserInfo p = copy();
        p.nickName = nickname;
        p.phoneNumber = phone;
        p.avatarUrl = avatar;
        p.uid = userId;
        if (p.loginName == null || p.loginName.length() == 0) {
            p.loginName = phone;
        }
        return p;
    }

    public UserInfo copy() {
        return ParcelFields.copy(this, new UserInfo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelFields.write(this, dest);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
