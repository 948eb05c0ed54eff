/*
 * Copies the detail of one tg record, its nested TgInfoItem plus branch name, intro, license,
 * follow state and count, weight and recommend flag, from the protocol TgDetail into a Parcelable.
 * StageLiveDetailInfo builds one for each stage detail and passes the source part even when it is
 * null. writeToParcel and the Parcel constructor keep one order, with the nested item first.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.TgDetail;

/**
 * 投顾的详细信息
 *
 */
public class TgDetailInfo implements Parcelable {
    /**
     * 投顾基本信息
     */
    public TgInfoItem tgInfo = null;

    /**
     * 投顾的服务机构
     */
    public String branchName = "";

    /**
     * 投顾简介
     */
    public String intro = "";

    /**
     * 投顾牌照编号
     */
    public String license = "";

    /**
     * 当前用户是否关注投顾
     */
    public int isFollow = 0;

    /**
     * 关注投顾人数
     */
    public long followNum = 0;

    /**
     * 权重
     */
    public int weight = 0;

    /**
     * 是否为推荐投顾
     */
    public int isRecommend = 0;

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected TgDetailInfo(Parcel in) {
        // The order is the nested TgInfoItem, three strings, an int, a long, then two ints;
        // followNum is the only long, so misplacing it misreads everything after it.
        this.tgInfo = in.readParcelable(TgInfoItem.class.getClassLoader());
        this.branchName = in.readString();
        this.intro = in.readString();
        this.license = in.readString();
        this.isFollow = in.readInt();
        this.followNum = in.readLong();
        this.weight = in.readInt();
        this.isRecommend = in.readInt();
    }

    /**
     * 构造函数
     *
     * @param detail 投顾的详细信息
     */
    public TgDetailInfo(TgDetail detail) {
        // A null detail keeps the defaults, empty strings, zeros and tgInfo null;
        // StageLiveDetailInfo relies on this because it passes null parts through.
        if (detail == null) {
            return;
        }
        this.branchName = detail.branchName;
        this.intro = detail.intro;
        this.license = detail.license;
        this.isFollow = detail.isFollow;
        this.followNum = detail.followNum;
        this.weight = detail.weight;
        this.isRecommend = detail.isRecommend;
        // tgInfo is built last and whenever detail is non-null, even from a null source part; the
        // result then depends on TgInfoItem's constructor.
        this.tgInfo = new TgInfoItem(detail.tgInfo);
    }

    /**
     * 写Parcelable对象的具体实现
     *
     * @param dest  Parcel对象
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tgInfo, flags);
        dest.writeString(this.branchName);
        dest.writeString(this.intro);
        dest.writeString(this.license);
        dest.writeInt(this.isFollow);
        dest.writeLong(this.followNum);
        dest.writeInt(this.weight);
        dest.writeInt(this.isRecommend);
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

    public static final Creator<TgDetailInfo> CREATOR = new Creator<TgDetailInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return TgDetailInfo
         */
        @Override
        public TgDetailInfo createFromParcel(Parcel source) {
            return new TgDetailInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return TgDetailInfo[]
         */
        @Override
        public TgDetailInfo[] newArray(int size) {
            return new TgDetailInfo[size];
        }
    };
}
