/*
 * Holds a region record, made of a unique area code and a province or city name, encoded as a
 * tagged struct with the code at tag 0 and the name at tag 1.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 地域信息
 */
public final class AreaInfo extends JceStruct {

    /**
     * 地域唯一编码
     */
    public String sAreaUniCode = "";

    /**
     * 省市名字
     */
    public String sProvName = "";

    public AreaInfo() {
    }

    public AreaInfo(String sAreaUniCode, String sProvName) {
        this.sAreaUniCode = sAreaUniCode;
        this.sProvName = sProvName;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each string is written only when it is non-null. readFrom reads both tags as optional
        // and, at the end, stores the popped precision value back into _jce_double_precision_.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sAreaUniCode) {
            jceOutputStream.writeString(this.sAreaUniCode, 0);
        }
        if (null != this.sProvName) {
            jceOutputStream.writeString(this.sProvName, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sAreaUniCode = jceInputStream.readString(0, false);
        sProvName = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
