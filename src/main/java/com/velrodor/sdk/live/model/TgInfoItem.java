/*
 * Holds one advisor's profile, copied from the protocol advisor record and moved between Android
 * components as a Parcelable. Two pairs of fields are each filled from one source value: headUrl
 * and avatar both come from src.avatar, and name and title both from src.name. Reading from a
 * Parcel must follow writeToParcel's order field by field.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投顾基本信息, built from the protocol TgInfo.
 */
public class TgInfoItem implements Parcelable {

    /** 投顾id */
    public long id = 0L;
    public int type = 0;
    /** 投顾名称 */
    public String name = "";
    public String nickName = "";
    public String company = "";
    /** 头像地址 */
    public String headUrl = "";
    /** 头像地址 (same value as headUrl) */
    public String avatar = "";
    /** title shown for the advisor: its name */
    public String title = "";
    /** 签名 */
    public String autoGraph = "";
    public int status = 0;

    public TgInfoItem() {
    }

    public TgInfoItem(com.tormetra.protocol.FOUNDERSC.TgInfo src) {
        // On a null source the object keeps its defaults, id 0 and empty strings.
        if (src == null) {
            return;
        }
        // The protocol's tgId, not a field named id, supplies this object's id.
        this.id = src.tgId;
        this.type = src.type;
        this.name = src.name;
        this.nickName = src.nickName;
        this.company = src.company;
        this.headUrl = src.avatar;
        this.avatar = src.avatar;
        this.title = src.name;
        this.autoGraph = src.autoGraph;
        this.status = src.status;
    }

    /**
     * The reader expects a long, an int, seven strings and an int, in that order. writeToParcel
     * writes each one in the same position, and changing one method without the other misreads
     * every later field.
     */
    protected TgInfoItem(Parcel in) {
        this.id = in.readLong();
        this.type = in.readInt();
        this.name = in.readString();
        this.nickName = in.readString();
        this.company = in.readString();
        this.headUrl = in.readString();
        this.avatar = in.readString();
        this.title = in.readString();
        this.autoGraph = in.readString();
        this.status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.nickName);
        dest.writeString(this.company);
        dest.writeString(this.headUrl);
        dest.writeString(this.avatar);
        dest.writeString(this.title);
        dest.writeString(this.autoGraph);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TgInfoItem> CREATOR = new Creator<TgInfoItem>() {
        @Override
        public TgInfoItem createFromParcel(Parcel source) {
            return new TgInfoItem(source);
        }

        @Override
        public TgInfoItem[] newArray(int size) {
            return new TgInfoItem[size];
        }
    };
}
