/*
 * Wraps one recommended live entry from the protocol RecommendLiveDetail: the live room's basic
 * info, its stage detail and a weight. The constructor builds both nested objects even when their
 * source parts are null, relying on the null handling of their own constructors. The Parcel pair
 * carries the three fields in the order basic info, stage detail, weight.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.RecommendLiveDetail;

/**
 * 推荐直播的详细直播间会场信息
 *
 */
public class RecommendLiveDetailInfo implements Parcelable {
    /**
     * 直播间基本信息
     */
    public LiveBasicInfo liveBasicInfo;

    /**
     * 直播间会场信息
     */
    public StageLiveDetailInfo stageLiveDetail;

    /**
     * 权重
     */
    public int weight;

    /**
     * 构造函数
     *
     * @param detail 推荐直播的详细直播间会场信息
     */
    public RecommendLiveDetailInfo(RecommendLiveDetail detail) {
        // A null detail leaves both nested fields null and weight 0.
        if (detail == null) {
            return;
        }
        // weight is taken from the source field w.
        this.weight = detail.w;
        this.liveBasicInfo = new LiveBasicInfo(detail.liveBasicInfo);
        // StageLiveDetailInfo accepts null and returns an object with zero counters, so
        // stageLiveDetail is non-null whenever detail was.
        this.stageLiveDetail = new StageLiveDetailInfo(detail.stageLiveDetail);
    }

    /**
     * 写Parcelable对象的具体实现
     *
     * @param dest  Parcel对象
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.liveBasicInfo, flags);
        dest.writeParcelable(this.stageLiveDetail, flags);
        dest.writeInt(this.weight);
    }

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected RecommendLiveDetailInfo(Parcel in) {
        // The read order matches writeToParcel; changing it would hand the stage bytes to the
        // wrong creator.
        this.liveBasicInfo = in.readParcelable(LiveBasicInfo.class.getClassLoader());
        this.stageLiveDetail = in.readParcelable(StageLiveDetailInfo.class.getClassLoader());
        this.weight = in.readInt();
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

    public static final Creator<RecommendLiveDetailInfo> CREATOR = new Creator<RecommendLiveDetailInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return RecommendLiveDetailInfo
         */
        @Override
        public RecommendLiveDetailInfo createFromParcel(Parcel source) {
            return new RecommendLiveDetailInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return RecommendLiveDetailInfo[]
         */
        @Override
        public RecommendLiveDetailInfo[] newArray(int size) {
            return new RecommendLiveDetailInfo[size];
        }
    };
}
