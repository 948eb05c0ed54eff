/*
 * Holds one live broadcast's basic details: the protocol constructor copies them from the protocol
 * object, and the Parcelable members carry them between Android components. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them, so adding or moving a field
 * means changing both methods together.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播基本信息, built from the protocol LiveBasicInfo.
 */
public class LiveBasicInfo implements Parcelable {

    /** 直播id */
    public long id = 0L;
    public long tgId = 0L;
    /** 直播标题 */
    public String title = "";
    public String summary = "";
    /** 收费类型 */
    public int type = 0;
    public double cost = 0d;
    /** 活动状态, 1 = live */
    public int status = 0;
    /** live state as the list reads it: the one status the protocol carries */
    public int state = 0;
    /** interaction open: the one status the protocol carries */
    public int interactStatus = 0;
    public String createTime = "";
    public String channel = "";

    public LiveBasicInfo() {
    }

    /**
     * With a null source every field keeps its initializer, so the caller gets id 0 and empty
     * strings rather than an exception.
     */
    public LiveBasicInfo(com.tormetra.protocol.FOUNDERSC.LiveBasicInfo src) {
        if (src == null) {
            return;
        }
        this.id = src.id;
        this.tgId = src.tgId;
        this.title = src.title;
        this.summary = src.summary;
        this.type = src.type;
        this.cost = src.cost;
        this.status = src.status;
        // state and interactStatus also receive src.status, so right after this constructor all
        // three fields are equal, for example 1 in each while live.
        this.state = src.status;
        this.interactStatus = src.status;
        this.createTime = src.createTime;
        this.channel = src.channel;
    }

    /**
     * Reads in writeToParcel's order: two longs, two strings, an int, a double, three ints and two
     * strings. A mismatch would shift every later value.
     */
    protected LiveBasicInfo(Parcel in) {
        this.id = in.readLong();
        this.tgId = in.readLong();
        this.title = in.readString();
        this.summary = in.readString();
        this.type = in.readInt();
        this.cost = in.readDouble();
        this.status = in.readInt();
        this.state = in.readInt();
        this.interactStatus = in.readInt();
        this.createTime = in.readString();
        this.channel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.tgId);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeInt(this.type);
        dest.writeDouble(this.cost);
        dest.writeInt(this.status);
        dest.writeInt(this.state);
        dest.writeInt(this.interactStatus);
        dest.writeString(this.createTime);
        dest.writeString(this.channel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveBasicInfo> CREATOR = new Creator<LiveBasicInfo>() {
        @Override
        public LiveBasicInfo createFromParcel(Parcel source) {
            return new LiveBasicInfo(source);
        }

        @Override
        public LiveBasicInfo[] newArray(int size) {
            return new LiveBasicInfo[size];
        }
    };
}
