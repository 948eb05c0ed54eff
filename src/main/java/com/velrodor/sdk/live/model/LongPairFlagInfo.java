/*
 * Carries two longs and a boolean through a Parcel; the no-argument constructor leaves all three
 * at 0, 0 and false for the caller to fill.
 */
package com.velrodor.sdk.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 两个long类型的值以及一个标志位信息的组合
 *
 */
public class LongPairFlagInfo implements Parcelable {
    /**
     * 第一个long类型的数值
     */
    public long firstValue;

    /**
     * 第二个long类型的数值
     */
    public long secondValue;

    /**
     * 标志位
     */
    public boolean flag;

    /**
     * 构造函数
     */
    public LongPairFlagInfo() {

    }

    /**
     * 构造函数
     *
     * @param in Parcel对象
     */
    protected LongPairFlagInfo(Parcel in) {
        // The order is firstValue, secondValue, then the flag byte, matching writeToParcel.
        this.firstValue = in.readLong();
        this.secondValue = in.readLong();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        this.flag = in.readByte() != 0;
    }

    /**
     * 写Parcelable对象的具体实现
     *
     * @param dest  Parcel对象
     * @param flags Flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.firstValue);
        dest.writeLong(this.secondValue);
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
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

    /**
     * Android finds this public static CREATOR field by name when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<LongPairFlagInfo> CREATOR = new Creator<LongPairFlagInfo>() {
        /**
         * 从Parcel创建对象
         * @param source Parcel对象
         * @return LongPairFlagInfo
         */
        @Override
        public LongPairFlagInfo createFromParcel(Parcel source) {
            return new LongPairFlagInfo(source);
        }

        /**
         * 创建数组
         * @param size 数组大小
         * @return LongPairFlagInfo[]
         */
        @Override
        public LongPairFlagInfo[] newArray(int size) {
            return new LongPairFlagInfo[size];
        }
    };
}
