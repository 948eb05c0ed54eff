/*
 * Holds one live content record as a Parcelable copy of the protocol LiveContent, so it can be
 * passed between Android components. The LiveContent constructor copies all eleven fields, and
 * writeToParcel and the Parcel constructor carry the same eleven values in the same order, so the
 * two must change together. A null source keeps the field defaults: zero ids and type, empty
 * strings, null picture arrays and status 1.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.LiveContent;

/**
 * 单条直播内容的基本信息
 *
 */
public class LiveContentInfo implements Parcelable {

    /**
     * 记录ID
     */
    public long id = 0;

    /**
     * 所属投顾ID
     */
    public long tgId = 0;

    /**
     * 所属直播间ID
     */
    public long liveId = 0;

    /**
     * 所属直播会场ID
     */
    public long stageId = 0;

    /**
     * 直播类型
     */
    public int type = 0;

    /**
     * 文字内容
     */
    public String content = "";

    /**
     * 图片原图url列表
     */
    public String[] pics = null;

    /**
     * 图片缩略图url列表
     */
    public String[] thumbnails = null;

    /**
     * 状态
     */
    public int status = 1;

    /**
     * 创建时间
     */
    public String createTime = "";


    /**
     * 更新时间
     */
    public String updateTime = "";

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected LiveContentInfo(Parcel in) {
        // Reads must follow writeToParcel's order exactly: four longs, an int, a string, two
        // string arrays, an int, then two strings; swapping any pair shifts every later value.
        this.id = in.readLong();
        this.tgId = in.readLong();
        this.liveId = in.readLong();
        this.stageId = in.readLong();
        this.type = in.readInt();
        this.content = in.readString();
        // createStringArray gives null where a null array was written, so pics and thumbnails can
        // still be null after a round trip.
        this.pics = in.createStringArray();
        this.thumbnails = in.createStringArray();
        this.status = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * 构造函数
     *
     * @param content 直播内容
     */
    public LiveContentInfo(LiveContent content) {
        // A null source returns early and keeps the defaults, so callers mapping arrays with null
        // entries still get an object.
        if (content == null) {
            return;
        }
        this.id = content.id;
        this.tgId = content.tgId;
        this.liveId = content.liveId;
        this.stageId = content.stageId;
        this.type = content.type;
        this.content = content.content;
        // The arrays are assigned by reference, so this object shares them with the source, and
        // changing an element here changes the source array too.
        this.pics = content.pics;
        this.thumbnails = content.thumbnails;
        this.status = content.status;
        this.createTime = content.createTime;
        this.updateTime = content.updateTime;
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
        dest.writeLong(this.tgId);
        dest.writeLong(this.liveId);
        dest.writeLong(this.stageId);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeStringArray(this.pics);
        dest.writeStringArray(this.thumbnails);
        dest.writeInt(this.status);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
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

    public static final Creator<LiveContentInfo> CREATOR = new Creator<LiveContentInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return LiveContentInfo
         */
        @Override
        public LiveContentInfo createFromParcel(Parcel source) {
            return new LiveContentInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return LiveContentInfo[]
         */
        @Override
        public LiveContentInfo[] newArray(int size) {
            return new LiveContentInfo[size];
        }
    };
}
