/*
 * Carries one live-room message, built from the protocol message or rebuilt from a Parcel, and
 * passed between Android components through writeToParcel and CREATOR. The Parcel constructor and
 * writeToParcel must keep the same field order, since a Parcel holds its values only by position.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播消息, built from the protocol Msg.
 */
public class MsgInfo implements Parcelable {

    /** 消息id */
    public long id = 0L;
    public long replyId = 0L;
    public long userId = 0L;
    public String userPhone = "";
    public long liveId = 0L;
    public long stageId = 0L;
    /** 消息内容 */
    public String content = "";
    public int status = 0;
    /** 发送时间 */
    public String sendTime = "";
    public int isAdmin = 0;

    public MsgInfo() {
    }

    public MsgInfo(com.tormetra.protocol.FOUNDERSC.Msg src) {
        // A null source leaves the defaults: zero ids and empty strings.
        if (src == null) {
            return;
        }
        this.id = src.id;
        this.replyId = src.replyId;
        this.userId = src.userId;
        this.userPhone = src.userPhone;
        this.liveId = src.liveId;
        this.stageId = src.stageId;
        this.content = src.content;
        this.status = src.status;
        // The protocol's createTime becomes sendTime; there is no field under the protocol's name.
        this.sendTime = src.createTime;
        this.isAdmin = src.isAdmin;
    }

    /**
     * The order here mirrors writeToParcel: three longs, a string, two longs, a string, an int, a
     * string and an int.
     */
    protected MsgInfo(Parcel in) {
        this.id = in.readLong();
        this.replyId = in.readLong();
        this.userId = in.readLong();
        this.userPhone = in.readString();
        this.liveId = in.readLong();
        this.stageId = in.readLong();
        this.content = in.readString();
        this.status = in.readInt();
        this.sendTime = in.readString();
        this.isAdmin = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.replyId);
        dest.writeLong(this.userId);
        dest.writeString(this.userPhone);
        dest.writeLong(this.liveId);
        dest.writeLong(this.stageId);
        dest.writeString(this.content);
        dest.writeInt(this.status);
        dest.writeString(this.sendTime);
        // isAdmin is written last, so a field added after it must also be read after it in the
        // Parcel constructor.
        dest.writeInt(this.isAdmin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
        @Override
        public MsgInfo createFromParcel(Parcel source) {
            return new MsgInfo(source);
        }

        @Override
        public MsgInfo[] newArray(int size) {
            return new MsgInfo[size];
        }
    };
}
