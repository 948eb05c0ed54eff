/*
 * Turns the protocol MsgDetailList into a total plus a list of MsgDetailInfo, one entry for each
 * source element in order, and carries both through a Parcel. total is copied as given and is not
 * derived from the list length.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.MsgDetailList;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播消息中的主消息和回复消息的详细信息列表
 *
 */
public class MsgDetailListInfo implements Parcelable {

    /**
     * 直播主消息和回复消息总数
     */
    public int total;

    /**
     * 直播主消息和回复消息的详细列表
     */
    public List<MsgDetailInfo> messages;

    /**
     * 构造函数
     *
     * @param list 直播主消息列表
     */
    public MsgDetailListInfo(MsgDetailList list) {
        if (list == null) {
            return;
        }
        // total is set before the empty check, so a source with total 5 and no messages keeps
        // total 5 and leaves messages null.
        this.total = list.total;
        // A null or empty array leaves messages null rather than an empty list.
        if (list.liveMessages == null || list.liveMessages.length == 0) {
            return;
        }
        this.messages = new ArrayList<>();
        for (int i = 0; i < list.liveMessages.length; i++) {
            // A null element still yields an entry, an empty MsgDetailInfo, so three source
            // elements give three entries.
            MsgDetailInfo item = new MsgDetailInfo(list.liveMessages[i]);
            this.messages.add(item);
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
        // writeTypedList accepts a null list, and createTypedArrayList in the Parcel constructor
        // reads it back as null.
        dest.writeTypedList(this.messages);
    }

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected MsgDetailListInfo(Parcel in) {
        this.total = in.readInt();
        this.messages = in.createTypedArrayList(MsgDetailInfo.CREATOR);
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

    public static final Creator<MsgDetailListInfo> CREATOR = new Creator<MsgDetailListInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return MsgDetailListInfo
         */
        @Override
        public MsgDetailListInfo createFromParcel(Parcel source) {
            return new MsgDetailListInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return MsgDetailListInfo[]
         */
        @Override
        public MsgDetailListInfo[] newArray(int size) {
            return new MsgDetailListInfo[size];
        }
    };
}
