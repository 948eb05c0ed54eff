/*
 * Copies the four user fields of a protocol MsgUser, id, nickname, avatar url and admin flag, into
 * a Parcelable. A null user keeps the defaults 0, empty string, empty string and 0.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.MsgUser;

/**
 * 直播消息中的用户信息
 *
 */
public class MsgUserInfo implements Parcelable {
    /**
     * 用户ID
     */
    public long id = 0;

    /**
     * 用户昵称
     */
    public String nickName = "";

    /**
     * 用户头像url
     */
    public String avatar = "";

    /**
     * 是否是管理员
     */
    public int isAdmin = 0;

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected MsgUserInfo(Parcel in) {
        // The read order long, string, string, int must match writeToParcel; readString returns
        // null where a null string was written.
        this.id = in.readLong();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.isAdmin = in.readInt();
    }

    /**
     * 构造函数
     *
     * @param user 直播消息的用户信息
     */
    public MsgUserInfo(MsgUser user) {
        // The early return keeps the defaults; MsgDetailInfo already skips null users before
        // calling here.
        if (user == null) {
            return;
        }
        this.id = user.id;
        // Strings are copied as given, so a null from the source replaces the empty default.
        this.nickName = user.nickName;
        this.avatar = user.avatar;
        this.isAdmin = user.isAdmin;
    }

    /**
     * 写Parcelable对象的具体实现
     *
     * @param dest  Parcel对象
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeInt(this.isAdmin);
    }

    /**
     * 无特殊内容描述
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds a MsgUserInfo from a Parcel, for
     * example inside MsgDetailInfo.
     */
    public static final Creator<MsgUserInfo> CREATOR = new Creator<MsgUserInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return MsgUserInfo
         */
        @Override
        public MsgUserInfo createFromParcel(Parcel source) {
            return new MsgUserInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return MsgUserInfo[]
         */
        @Override
        public MsgUserInfo[] newArray(int size) {
            return new MsgUserInfo[size];
        }
    };
}
