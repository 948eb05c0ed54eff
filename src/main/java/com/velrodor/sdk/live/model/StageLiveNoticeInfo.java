/*
 * Holds a stage's content count together with its latest content item, copied from the protocol
 * StageLiveNotice, and carries both through a Parcel as an int followed by a nested Parcelable.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.StageLiveNotice;

/**
 * 投顾直播会场的内容总数及最新一条内容的信息
 *
 */
public class StageLiveNoticeInfo implements Parcelable {

    /**
     * 直播内容总数
     */
    public int total;

    /**
     * 直播会场最新一条内容信息
     */
    public LiveContentInfo latestContent;

    /**
     * 构造函数
     *
     * @param notice 投顾直播会场最新一条内容的总数及内容信息
     */
    public StageLiveNoticeInfo(StageLiveNotice notice) {
        // A null notice leaves total 0 and latestContent null.
        if (notice == null) {
            return;
        }
        this.total = notice.total;
        // LiveContentInfo accepts null, so a notice without a latest item still yields a default
        // object with status 1 and empty content, not null.
        this.latestContent = new LiveContentInfo(notice.latestContent);
    }

    /**
     * 写Parcelable对象的具体实现
     *
     * @param dest  Parcel对象
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        // writeParcelable accepts null, and the Parcel constructor reads that back as null through
        // LiveContentInfo's loader.
        dest.writeParcelable(this.latestContent, flags);
    }

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected StageLiveNoticeInfo(Parcel in) {
        // Reads follow the write order: total first, then the nested content.
        this.total = in.readInt();
        this.latestContent = in.readParcelable(LiveContentInfo.class.getClassLoader());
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

    public static final Creator<StageLiveNoticeInfo> CREATOR = new Creator<StageLiveNoticeInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return StageLiveNoticeInfo
         */
        @Override
        public StageLiveNoticeInfo createFromParcel(Parcel source) {
            return new StageLiveNoticeInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return StageLiveNoticeInfo[]
         */
        @Override
        public StageLiveNoticeInfo[] newArray(int size) {
            return new StageLiveNoticeInfo[size];
        }
    };
}
