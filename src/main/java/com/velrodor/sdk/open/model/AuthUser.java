/*
 * Holds the profile from a third-party sign-in, with the platform tag telling which of the two id
 * fields the sign-in filled. It travels between Android components as a Parcelable, and every
 * field is a string.
 */
package com.velrodor.sdk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The profile a third-party sign-in (QQ "qq", WeChat "wx") gave. */
public class AuthUser implements Parcelable {

    /** "qq" or "wx". */
    public String platform;
    /** The user's id at QQ (set by QQ sign-in). */
    public String qqOpenId;
    /** The user's id at WeChat (set by WeChat sign-in). */
    public String wxOpenId;
    public String unionId;
    public String nickname;
    public String gender;
    public String province;
    public String city;
    public String country;
    public String avatarUrl;

    public AuthUser() {
    }

    /**
     * Reads ten strings, from platform to avatarUrl, in the order writeToParcel writes them. Any
     * field may come back null, since none has an initializer.
     */
    protected AuthUser(Parcel in) {
        platform = in.readString();
        qqOpenId = in.readString();
        wxOpenId = in.readString();
        unionId = in.readString();
        nickname = in.readString();
        gender = in.readString();
        province = in.readString();
        city = in.readString();
        country = in.readString();
        avatarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order equal to the Parcel constructor's, or values land in the wrong fields.
        dest.writeString(platform);
        dest.writeString(qqOpenId);
        dest.writeString(wxOpenId);
        dest.writeString(unionId);
        dest.writeString(nickname);
        dest.writeString(gender);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthUser> CREATOR = new Creator<AuthUser>() {
        @Override
        public AuthUser createFromParcel(Parcel in) {
            return new AuthUser(in);
        }

        @Override
        public AuthUser[] newArray(int size) {
            return new AuthUser[size];
        }
    };
}
