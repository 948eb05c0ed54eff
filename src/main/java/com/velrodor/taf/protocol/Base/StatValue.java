/*
 * Wire struct for one key-value pair of a timed event: iValue at tag 0, iCount at tag 1 and sName
 * at tag 2, all of them optional on read.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 计时上报事件key-value对
 */
public final class StatValue extends JceStruct {
    /**
     * 计时上报事件的值
     */
    public int iValue = 0;
    /**
     *  计数次数
     */
    public int iCount = 0;
    /**
     * 计时上报事件的key
     */
    public String sName = "";

    public StatValue() {
    }

    public StatValue(int iValue, int iCount, String sName) {
        this.iValue = iValue;
        this.iCount = iCount;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iValue, 0);
        jceOutputStream.writeInt(this.iCount, 1);
        String sName = this.sName;
        // A null name is left out of the stream, while both ints are always written.
        if (sName != null) {
            jceOutputStream.writeString(sName, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Each int read passes the field's current value as its fallback, so a fresh instance
        // keeps 0 when a tag is missing. No tag here is required.
        this.iValue = jceInputStream.readInt(this.iValue, 0, false);
        this.iCount = jceInputStream.readInt(this.iCount, 1, false);
        this.sName = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
