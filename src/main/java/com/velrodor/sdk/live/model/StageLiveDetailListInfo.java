/*
 * Converts the protocol StageLiveDetailList into a total and a list of StageLiveDetailInfo, one
 * for each source element in order, and passes both through a Parcel. StageLiveDetailListResponse
 * stores this form.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.StageLiveDetail;
import com.tormetra.protocol.FOUNDERSC.StageLiveDetailList;

import java.util.ArrayList;
import java.util.List;

/**
 * 投顾直播会场的详细信息列表
 *
 */
public class StageLiveDetailListInfo implements Parcelable {

    /**
     * 投顾直播会场总数
     */
    public int total;

    /**
     * 投顾直播会场列表
     */
    public List<StageLiveDetailInfo> stageLives;

    /**
     * 构造函数
     *
     * @param list 投顾直播会场列表
     */
    public StageLiveDetailListInfo(StageLiveDetailList list) {
        if (list == null) {
            return;
        }
        // total is kept even when no stages follow, so total 4 with a null array gives total 4 and
        // stageLives null.
        this.total = list.total;
        // Reading the array once into a local makes the checks and the loop use the same array.
        StageLiveDetail[] stageLiveDetails = list.stageLives;
        // Null or empty input leaves stageLives null, not an empty list.
        if (stageLiveDetails == null || stageLiveDetails.length == 0) {
            return;
        }
        stageLives = new ArrayList<>(stageLiveDetails.length);
        for (int i = 0; i < stageLiveDetails.length; i++) {
            // A null element yields a StageLiveDetailInfo with zero counters and null nested
            // fields rather than being skipped.
            StageLiveDetailInfo item = new StageLiveDetailInfo(stageLiveDetails[i]);
            stageLives.add(item);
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
        dest.writeTypedList(this.stageLives);
    }

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected StageLiveDetailListInfo(Parcel in) {
        this.total = in.readInt();
        // createTypedArrayList rebuilds the elements through StageLiveDetailInfo.CREATOR and
        // returns null if a null list was written.
        this.stageLives = in.createTypedArrayList(StageLiveDetailInfo.CREATOR);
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

    public static final Creator<StageLiveDetailListInfo> CREATOR = new Creator<StageLiveDetailListInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return StageLiveDetailListInfo
         */
        @Override
        public StageLiveDetailListInfo createFromParcel(Parcel source) {
            return new StageLiveDetailListInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return StageLiveDetailListInfo[]
         */
        @Override
        public StageLiveDetailListInfo[] newArray(int size) {
            return new StageLiveDetailListInfo[size];
        }
    };
}
