/*
 * Holds one event: an integer type, a key, a value and a long time, as tags 0 to 3. `writeTo`
 * always writes the type and time and skips a null key or value. `readFrom` treats every tag as
 * optional. `Session` carries an array of these events.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 事件结构
 */
public final class Event extends JceStruct {
    /**
     * Declared but not written or read by any method shown.
     */
    static int cache_eType;

    /**
     * 事件类型
     */
    public int eType = 0;

    /**
     * 事件key
     */
    public String sKey = "";

    /**
     * 事件值
     */
    public String sValue = "";

    /**
     * 时间
     */
    public long iTime = 0L;

    public Event() {
    }

    /**
     * Stores all four arguments as they are; null strings are simply left out when writing.
     */
    public Event(int eType, String sKey, String sValue, long iTime) {
        this.eType = eType;
        this.sKey = sKey;
        this.sValue = sValue;
        this.iTime = iTime;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(this.eType, 0);
        if (null != this.sKey) {
            os.writeString(this.sKey, 1);
        }
        if (null != this.sValue) {
            os.writeString(this.sValue, 2);
        }
        // The time is written as a long even when it is 0.
        os.writeLong(this.iTime, 3);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // The current field value is passed in alongside the tag, with `false` meaning the tag may
        // be absent.
        this.eType = inputStream.read(this.eType, 0, false);
        this.sKey = inputStream.readString(1, false);
        this.sValue = inputStream.readString(2, false);
        this.iTime = inputStream.read(this.iTime, 3, false);
        _jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }
}
