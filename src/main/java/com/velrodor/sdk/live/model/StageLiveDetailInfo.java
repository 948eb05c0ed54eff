/*
 * Gathers one stage's full detail into a Parcelable: its basic data, six counters, the favourite
 * status, the tgDetail object and the live room's basic info, all from the protocol
 * StageLiveDetail. The StageLiveDetail constructor copies the counters first, then builds the
 * three nested objects even from null source parts, so basicInfo and tgDetail hold default-filled
 * objects rather than null once a non-null detail is given. writeToParcel and the Parcel
 * constructor interleave nested objects and ints in one fixed order that both must keep.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.StageLiveDetail;

/**
 * 投顾直播会场的详细信息
 *
 */
public class StageLiveDetailInfo implements Parcelable {
    /**
     * 直播会场的基本信息
     */
    public StageLiveBasicData basicInfo = null;

    /**
     * 直播会场评论总数
     */
    public int commentCount = 0;

    /**
     * 直播会场收藏数
     */
    public int favoriteCount = 0;

    /**
     * 直播会场参与人数
     */
    public int participants = 0;

    /**
     * 直播会场购买数
     */
    public int saleCount = 0;

    /**
     * 直播会场打赏数
     */
    public int rewardCount = 0;

    /**
     * 直播会场直播内容数
     */
    public int contentCount = 0;

    /**
     * 直播会场的投顾信息
     */
    public TgDetailInfo tgDetail = null;

    /**
     * 收藏状态
     */
    public int favoriteStatus = 0;

    /**
     * 直播间基本信息
     */
    public LiveBasicInfo liveBasicInfo = null;

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected StageLiveDetailInfo(Parcel in) {
        // The order is basicInfo, six counter ints, tgDetail, favoriteStatus, then liveBasicInfo;
        // moving one read shifts every later field.
        this.basicInfo = in.readParcelable(StageLiveBasicData.class.getClassLoader());
        this.commentCount = in.readInt();
        this.favoriteCount = in.readInt();
        this.participants = in.readInt();
        this.saleCount = in.readInt();
        this.rewardCount = in.readInt();
        this.contentCount = in.readInt();
        // Each nested read uses that class's loader so readParcelable can find its CREATOR, and it
        // returns null where null was written.
        this.tgDetail = in.readParcelable(TgDetailInfo.class.getClassLoader());
        this.favoriteStatus = in.readInt();
        this.liveBasicInfo = in.readParcelable(LiveBasicInfo.class.getClassLoader());
    }

    /**
     * 构造函数
     *
     * @param detail 详细直播会场信息
     */
    public StageLiveDetailInfo(StageLiveDetail detail) {
        // A null detail leaves every counter at 0 and all three nested fields null.
        if (detail == null) {
            return;
        }
        this.commentCount = detail.commentCount;
        this.favoriteCount = detail.favoriteCount;
        this.participants = detail.participants;
        this.saleCount = detail.saleCount;
        this.rewardCount = detail.rewardCount;
        this.contentCount = detail.contentCount;
        this.favoriteStatus = detail.favoriteStatus;
        // StageLiveBasicData and TgDetailInfo return default-filled objects on null input, so
        // these two fields are never null after this constructor.
        this.basicInfo = new StageLiveBasicData(detail.stageLiveBasicInfo);
        this.tgDetail = new TgDetailInfo(detail.tgDetail);
        this.liveBasicInfo = new LiveBasicInfo(detail.liveBasicInfo);
    }

    /**
     * 写Parcelable对象的具体实现
     *
     * @param dest  Parcel对象
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three nested objects go through writeParcelable, which writes the class name before
        // the fields and also accepts null.
        dest.writeParcelable(this.basicInfo, flags);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.favoriteCount);
        dest.writeInt(this.participants);
        dest.writeInt(this.saleCount);
        dest.writeInt(this.rewardCount);
        dest.writeInt(this.contentCount);
        dest.writeParcelable(this.tgDetail, flags);
        dest.writeInt(this.favoriteStatus);
        dest.writeParcelable(this.liveBasicInfo, flags);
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

    public static final Creator<StageLiveDetailInfo> CREATOR = new Creator<StageLiveDetailInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return StageLiveDetailInfo
         */
        @Override
        public StageLiveDetailInfo createFromParcel(Parcel source) {
            return new StageLiveDetailInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return StageLiveDetailInfo[]
         */
        @Override
        public StageLiveDetailInfo[] newArray(int size) {
            return new StageLiveDetailInfo[size];
        }
    };
}
