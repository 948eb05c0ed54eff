/*
 * Converts the protocol StageLiveContent into a total and a list of LiveContentInfo, one for each
 * source element in order, and carries both through a Parcel.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.StageLiveContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播会场内容的信息
 *
 */
public class StageLiveContentInfo implements Parcelable {

    /**
     * 直播内容总数
     */
    public int total;

    /**
     * 直播内容列表
     */
    public List<LiveContentInfo> contents;

    /**
     * 构造函数
     *
     * @param content 直播会场的内容列表
     */
    public StageLiveContentInfo(StageLiveContent content) {
        if (content == null) {
            return;
        }
        // total is copied before the array check, so total 12 with no contents keeps 12 while
        // contents stays null.
        this.total = content.total;
        // Null or empty contents leave the list null, so readers must null-check it.
        if (content.liveContents == null || content.liveContents.length == 0) {
            return;
        }
        this.contents = new ArrayList<>(content.liveContents.length);
        for (int i = 0; i < content.liveContents.length; i++) {
            // A null element gives a LiveContentInfo with defaults, status 1 and empty strings,
            // rather than being skipped.
            LiveContentInfo item = new LiveContentInfo(content.liveContents[i]);
            this.contents.add(item);
        }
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
        // writeTypedList writes each element through its own writeToParcel; a null list is written
        // so that the Parcel constructor reads it back as null.
        dest.writeTypedList(this.contents);
    }

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected StageLiveContentInfo(Parcel in) {
        this.total = in.readInt();
        // LiveContentInfo.CREATOR rebuilds each element in the order it was written.
        this.contents = in.createTypedArrayList(LiveContentInfo.CREATOR);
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

    public static final Creator<StageLiveContentInfo> CREATOR = new Creator<StageLiveContentInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return StageLiveContentInfo
         */
        @Override
        public StageLiveContentInfo createFromParcel(Parcel source) {
            return new StageLiveContentInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return StageLiveContentInfo[]
         */
        @Override
        public StageLiveContentInfo[] newArray(int size) {
            return new StageLiveContentInfo[size];
        }
    };
}
