/*
 * Pairs a live message and its reply, each with its sender, as four nested Parcelables built from
 * the protocol MsgDetail. Each part is wrapped only when the source holds it, so any of the four
 * fields may stay null, both after construction and after a Parcel round trip. The Parcel
 * constructor and writeToParcel handle the parts in the same order: message, sender, reply,
 * replier.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormetra.protocol.FOUNDERSC.MsgDetail;

/**
 * 直播消息中的主消息和回复消息的信息
 *
 */
public class MsgDetailInfo implements Parcelable {
    /**
     * 消息信息
     */
    public MsgInfo sendInfo = null;

    /**
     * 消息发送人信息
     */
    public MsgUserInfo sendUserInfo = null;

    /**
     * 回复信息
     */
    public MsgInfo replyInfo = null;

    /**
     * 回复人信息
     */
    public MsgUserInfo replyUserInfo = null;

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected MsgDetailInfo(Parcel in) {
        // readParcelable needs the nested class's loader to find its CREATOR, and it returns null
        // where a null part was written.
        this.sendInfo = in.readParcelable(MsgInfo.class.getClassLoader());
        this.sendUserInfo = in.readParcelable(MsgUserInfo.class.getClassLoader());
        this.replyInfo = in.readParcelable(MsgInfo.class.getClassLoader());
        this.replyUserInfo = in.readParcelable(MsgUserInfo.class.getClassLoader());
    }

    /**
     * 构造函数
     *
     * @param detail 消息详细信息
     */
    public MsgDetailInfo(MsgDetail detail) {
        // A null detail leaves all four fields null.
        if (detail == null) {
            return;
        }
        // Missing parts stay null here rather than becoming default-filled objects, so readers
        // must null-check each field.
        if (detail.sendInfo != null) {
            this.sendInfo = new MsgInfo(detail.sendInfo);
        }
        if (detail.sendUserInfo != null) {
            this.sendUserInfo = new MsgUserInfo(detail.sendUserInfo);
        }
        if (detail.replyInfo != null) {
            this.replyInfo = new MsgInfo(detail.replyInfo);
        }
        if (detail.replyUserInfo != null) {
            this.replyUserInfo = new MsgUserInfo(detail.replyUserInfo);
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
        // The flags are passed on so that the nested objects are written with the same write
        // flags.
        dest.writeParcelable(this.sendInfo, flags);
        dest.writeParcelable(this.sendUserInfo, flags);
        dest.writeParcelable(this.replyInfo, flags);
        dest.writeParcelable(this.replyUserInfo, flags);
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

    public static final Creator<MsgDetailInfo> CREATOR = new Creator<MsgDetailInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return MsgDetailInfo
         */
        @Override
        public MsgDetailInfo createFromParcel(Parcel source) {
            return new MsgDetailInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return MsgDetailInfo[]
         */
        @Override
        public MsgDetailInfo[] newArray(int size) {
            return new MsgDetailInfo[size];
        }
    };
}
