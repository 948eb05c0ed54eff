/*
 * Carries one login session's token, ID, level, status, remark and account settings, and lets it
 * cross Android component boundaries as a Parcel. The Parcel constructor and writeToParcel must
 * handle the fields in exactly the same order, because a Parcel stores values one after another
 * with no names.
 */
package com.zalronor.securities.user.sdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalronor.securities.user.sdk.account.AccountInfo;

/**
 * Session会话相关信息
 */
public class SessionInfo implements Parcelable {

    public AccountInfo config; // 账户配置相关
    /**
     * A new session starts as type 0 and marked valid.
     */
    public int sessionType = 0; // 会话类型
    public boolean valid = true; // 是否有效
    public String token; // 会话token
    public String sessionId; // 会话ID
    public int level; // 授权级别
    public String remark; // 备注
    public int status; // 状态

    public SessionInfo() {

    }

    protected SessionInfo(Parcel in) {
        this.config = in.readParcelable(AccountInfo.class.getClassLoader());
        this.sessionType = in.readInt();
        // A boolean travels as one byte: 1 for true, 0 for false. Any nonzero byte reads back as
        // true.
        this.valid = in.readByte() != 0;
        this.token = in.readString();
        this.sessionId = in.readString();
        this.level = in.readInt();
        this.remark = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.config, flags);
        dest.writeInt(this.sessionType);
        dest.writeByte(this.valid ? (byte) 1 : (byte) 0);
        dest.writeString(this.token);
        dest.writeString(this.sessionId);
        dest.writeInt(this.level);
        dest.writeString(this.remark);
        dest.writeInt(this.status);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public, static and keep that name.
     */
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
