/*
 * Builds a Parcelable list of RecommendLiveDetailInfo from the protocol RecommendLiveListRsp and
 * keeps the reported total beside it. Elements keep source order, with one wrapper for each array
 * entry.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.RecommendLiveListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐直播的信息
 *
 */
public class RecommendLiveListInfo implements Parcelable {

    /**
     * 直播总数
     */
    public int total;

    /**
     * 直播列表
     */
    public List<RecommendLiveDetailInfo> list;

    /**
     * 构造函数
     *
     * @param rsp 推荐直播列表
     */
    public RecommendLiveListInfo(RecommendLiveListRsp rsp) {
        if (rsp == null) {
            return;
        }
        // total is kept even when the list is missing, so total 8 with an empty array gives total
        // 8 and list null.
        this.total = rsp.total;
        // Null or zero-length input leaves list null, not empty, so callers must check before
        // iterating.
        if (rsp.list == null || rsp.list.length == 0) {
            return;
        }
        // The capacity is the source length, since exactly that many entries are added.
        this.list = new ArrayList<>(rsp.list.length);
        for (int i = 0; i < rsp.list.length; i++) {
            // A null element becomes an entry with weight 0 and null nested fields, not a skipped
            // slot.
            RecommendLiveDetailInfo item = new RecommendLiveDetailInfo(rsp.list[i]);
            this.list.add(item);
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
        dest.writeTypedList(this.list);
    }

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected RecommendLiveListInfo(Parcel in) {
        this.total = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // list survives a round trip.
        this.list = in.createTypedArrayList(RecommendLiveDetailInfo.CREATOR);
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

    public static final Creator<RecommendLiveListInfo> CREATOR = new Creator<RecommendLiveListInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return RecommendLiveListInfo
         */
        @Override
        public RecommendLiveListInfo createFromParcel(Parcel source) {
            return new RecommendLiveListInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return RecommendLiveListInfo[]
         */
        @Override
        public RecommendLiveListInfo[] newArray(int size) {
            return new RecommendLiveListInfo[size];
        }
    };
}
