/*
 * Copies the basic fields of a stage, its id, tgId, liveId, summary, status and two timestamps,
 * from the protocol StageLiveBasicInfo into a Parcelable. StageLiveDetailInfo builds one of these
 * for each stage detail and passes the source part even when it is null. The Parcel constructor
 * and writeToParcel use the same seven-value order.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.StageLiveBasicInfo;

/**
 * 投顾直播会场的基本信息
 *
 */
public class StageLiveBasicData implements Parcelable {
    /**
     * 直播会场ID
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
     * 直播会场简介
     */
    public String summary = "";

    /**
     * 直播会场状态
     */
    public int status = 0;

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
    protected StageLiveBasicData(Parcel in) {
        // The order is three longs, a string, an int, then two strings; any change here needs the
        // same change in writeToParcel.
        this.id = in.readLong();
        this.tgId = in.readLong();
        this.liveId = in.readLong();
        this.summary = in.readString();
        this.status = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * 构造函数
     *
     * @param info 直播会场的基本信息对象
     */
    public StageLiveBasicData(StageLiveBasicInfo info) {
        // A null info keeps the defaults, ids and status 0 and strings empty; StageLiveDetailInfo
        // depends on this because it passes its source part unchecked.
        if (info == null) {
            return;
        }
        this.id = info.id;
        this.tgId = info.tgId;
        this.liveId = info.liveId;
        // Strings are assigned as they come, so a null from the source replaces the empty
        // defaults.
        this.summary = info.summary;
        this.status = info.status;
        this.createTime = info.createTime;
        this.updateTime = info.updateTime;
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
        // writeString accepts null, which readString returns as null.
        dest.writeString(this.summary);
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

    public static final Creator<StageLiveBasicData> CREATOR = new Creator<StageLiveBasicData>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return StageLiveBasicData
         */
        @Override
        public StageLiveBasicData createFromParcel(Parcel source) {
            return new StageLiveBasicData(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return StageLiveBasicData[]
         */
        @Override
        public StageLiveBasicData[] newArray(int size) {
            return new StageLiveBasicData[size];
        }
    };
}
