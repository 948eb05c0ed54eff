/*
 * Holds the logged-in user's account, flags, cookie, device and risk data, plus nested objects
 * from the account package. It supports a deep copy, an in-place reset to a blank user, and Parcel
 * transport. copy and clone give the new object its own nested objects, reset reuses this
 * instance, and the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them.
 */
package com.zalronor.securities.user.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalronor.securities.user.sdk.account.AccountInfo;
import com.zalronor.securities.user.sdk.account.RangeInfo;

/**
 * 用户信息
 */
public class UserInfo implements Parcelable {
    public String account; // 账号
    public int accountType; // 账号类型
    public AccountInfo settings; // 账户配置
    /**
     * profile and certificate are the account package's UserInfo and SessionInfo, not this class
     * or core.SessionInfo, which is why their names are fully qualified.
     */
    public com.zalronor.securities.user.sdk.account.UserInfo profile; // 账户信息
    public RangeInfo tradeAccount; // 关联交易账户
    public boolean enabled; // 账户是否可用
    public int channel; // 渠道号
    public String nickname; // 账户姓名
    public com.zalronor.securities.user.sdk.account.SessionInfo certificate; // 数字证书相关信息
    public boolean locked; // 账户是否被锁定
    public boolean verified;//账号是否已验证
    public int clientType;//登录客户端类型
    public String deviceId;
    public String cookie;//当前登录账户的 cookie
    public boolean autoLogin;//是否自动登录
    public String mobile;
    public long expireTime;
    public int riskLevel;

    /**
     * account, deviceId and cookie stay null after this constructor; reset() sets them to "".
     */
    public UserInfo() {
        accountType = 0;
        enabled = true;
        channel = 0;
        nickname = "";
        locked = false;
        verified = true;
        clientType = 0;
        mobile = "";
    }

    public UserInfo copy() {
        UserInfo user = new UserInfo();
        user.account = account;
        user.accountType = accountType;
        // Nested objects are copied through their own copy(), so changing the new object's
        // settings, profile, tradeAccount or certificate does not touch the original. Null ones
        // stay null. Strings are shared, which is harmless because they are immutable.
        if (settings != null) {
            user.settings = settings.copy();
        }
        if (profile != null) {
            user.profile = profile.copy();
        }
        if (tradeAccount != null) {
            user.tradeAccount = tradeAccount.copy();
        }
        user.enabled = enabled;
        user.channel = channel;
        user.nickname = nickname;
        if (certificate != null) {
            user.certificate = certificate.copy();
        }
        user.locked = locked;
        user.verified = verified;
        user.clientType = clientType;
        user.deviceId = deviceId;
        user.cookie = cookie;
        user.autoLogin = autoLogin;
        user.mobile = mobile;
        user.expireTime = expireTime;
        user.riskLevel = riskLevel;
        return user;
    }

    public void reset() {
        account = "";
        accountType = 0;
        // profile and settings become new empty objects rather than null, while certificate
        // becomes null. Code that reads a reset user should null-check certificate.
        profile = new com.zalronor.securities.user.sdk.account.UserInfo();
        settings = new com.zalronor.securities.user.sdk.account.AccountInfo();
        enabled = true;
        channel = 0;
        nickname = "";
        autoLogin = false;

        certificate = null;
        locked = false;
        verified = true;
        clientType = 0;

        deviceId = "";
        cookie = "";
        mobile = "";

        riskLevel = 0;
    }

    /**
     * The order here matches writeToParcel field by field: account, accountType, channel, profile,
     * settings and so on. A new field has to go in at the same position in both methods.
     */
    protected UserInfo(Parcel in) {
        this.account = in.readString();
        this.accountType = in.readInt();
        this.channel = in.readInt();
        this.profile = in.readParcelable(com.zalronor.securities.user.sdk.account.UserInfo.class.getClassLoader());
        this.settings = in.readParcelable(com.zalronor.securities.user.sdk.account.AccountInfo.class.getClassLoader());
        // Each boolean is one byte, 1 for true and 0 for false.
        this.enabled = in.readByte() != 0;
        this.nickname = in.readString();
        this.locked = in.readByte() != 0;
        this.verified = in.readByte() != 0;
        this.autoLogin = in.readByte() != 0;
        this.tradeAccount = in.readParcelable(com.zalronor.securities.user.sdk.account.RangeInfo.class.getClassLoader());
        this.deviceId = in.readString();
        this.expireTime = in.readLong();
        this.cookie = in.readString();
        this.mobile = in.readString();
        this.riskLevel = in.readInt();
        this.certificate = in.readParcelable(com.zalronor.securities.user.sdk.account.SessionInfo.class.getClassLoader());
        this.clientType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account);
        dest.writeInt(this.accountType);
        dest.writeInt(this.channel);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.settings, flags);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickname);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoLogin ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.tradeAccount, flags);
        dest.writeString(this.deviceId);
        dest.writeLong(this.expireTime);
        dest.writeString(this.cookie);
        dest.writeString(this.mobile);
        dest.writeInt(this.riskLevel);
        dest.writeParcelable(this.certificate, flags);
        dest.writeInt(this.clientType);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns the deep copy from copy() instead of Object.clone's shallow field copy, so this
        // class does not need to implement Cloneable.
        return copy();
    }

    /**
     * Android finds this static CREATOR by name whenever it rebuilds a UserInfo, including
     * readParcelable calls on fields of this type.
     */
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
