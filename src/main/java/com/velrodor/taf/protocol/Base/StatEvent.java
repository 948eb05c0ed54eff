/*
 * Wire struct for one reported event. writeTo puts eType at tag 0 and the StatValue array at tag
 * 1, and readFrom reads them back from the same tags, with the array tag optional.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 上报事件
 */
public final class StatEvent extends JceStruct {
    static int cache_eType;
    /**
     * Sample array passed to read for tag 1. The static block puts one StatValue in it so it
     * carries an element of that type.
     */
    static StatValue[] cache_vtValues = new StatValue[1];
    /**
     * 事件类型
     */
    public int eType = 0;
    /**
     * 上报事件的key-value对列表
     */
    public StatValue[] vtValues = null;

    public StatEvent() {
    }

    public StatEvent(int eType, StatValue[] vtValues) {
        this.eType = eType;
        this.vtValues = vtValues;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.eType, 0);
        StatValue[] vtValues = this.vtValues;
        // A null array is left out of the stream rather than written, and readFrom accepts its
        // absence because tag 1 is read as not required.
        if (vtValues != null) {
            jceOutputStream.writeArray(vtValues, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.eType = jceInputStream.readInt(this.eType, 0, true);
        this.vtValues = jceInputStream.read(cache_vtValues, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    static {
        StatValue value = new StatValue();
        cache_vtValues[0] = value;
    }
}
