/*
 * Holds one advisor viewpoint, copied from the protocol viewpoint record and sent between Android
 * components as a Parcelable. The protocol constructor renames several fields. writeToParcel and
 * the Parcel constructor must list the fields in one shared order, because the Parcel stores
 * values only by position.
 */
package com.velrodor.sdk.net.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投顾观点, built from the protocol ViewInfo.
 */
public class PointInfo implements Parcelable {

    public long id = 0L;
    public String title = "";
    public String content = "";
    /** 发布时间 */
    public String time = "";
    public int readCount = 0;
    public int likeCount = 0;
    public long tgId = 0L;
    public String tgName = "";
    public String thumbUrl1 = "";
    public String thumbUrl2 = "";
    public String thumbUrl3 = "";
    public String imageUrl1 = "";
    public String imageUrl2 = "";
    public String imageUrl3 = "";

    public PointInfo() {
    }

    public PointInfo(com.tormetra.protocol.FOUNDERSC.ViewInfo src) {
        // A null source returns early, leaving id 0 and every string empty.
        if (src == null) {
            return;
        }
        this.id = src.id;
        this.title = src.title;
        this.content = src.content;
        // The protocol's publishTime becomes time.
        this.time = src.publishTime;
        this.readCount = src.readCount;
        this.likeCount = src.likeCount;
        this.tgId = src.tgId;
        this.tgName = src.tgName;
        // thumbnailUrlN goes to thumbUrlN and attachmentUrlN goes to imageUrlN, keeping each slot
        // number.
        this.thumbUrl1 = src.thumbnailUrl1;
        this.thumbUrl2 = src.thumbnailUrl2;
        this.thumbUrl3 = src.thumbnailUrl3;
        this.imageUrl1 = src.attachmentUrl1;
        this.imageUrl2 = src.attachmentUrl2;
        this.imageUrl3 = src.attachmentUrl3;
    }

    /**
     * The expected order is a long, three strings, two ints, a long, then seven strings; readCount
     * and likeCount sit between time and tgId.
     */
    protected PointInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.time = in.readString();
        this.readCount = in.readInt();
        this.likeCount = in.readInt();
        this.tgId = in.readLong();
        this.tgName = in.readString();
        this.thumbUrl1 = in.readString();
        this.thumbUrl2 = in.readString();
        this.thumbUrl3 = in.readString();
        this.imageUrl1 = in.readString();
        this.imageUrl2 = in.readString();
        this.imageUrl3 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This writing order is the reading order the Parcel constructor uses, and inserting a
        // field in only one of them shifts every later value.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeInt(this.readCount);
        dest.writeInt(this.likeCount);
        dest.writeLong(this.tgId);
        dest.writeString(this.tgName);
        dest.writeString(this.thumbUrl1);
        dest.writeString(this.thumbUrl2);
        dest.writeString(this.thumbUrl3);
        dest.writeString(this.imageUrl1);
        dest.writeString(this.imageUrl2);
        dest.writeString(this.imageUrl3);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointInfo> CREATOR = new Creator<PointInfo>() {
        @Override
        public PointInfo createFromParcel(Parcel source) {
            return new PointInfo(source);
        }

        @Override
        public PointInfo[] newArray(int size) {
            return new PointInfo[size];
        }
    };
}
