/*
 * Holds only a company's unique code, as a one-field tagged struct with the string at tag 0,
 * written only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 标的的基本资料
 */
public final class ComInfoDetail extends JceStruct {

    /**
     * 标的唯一编码
     */
    public String sComUniCode = "";

    public ComInfoDetail() {
    }

    public ComInfoDetail(String sComUniCode) {
        this.sComUniCode = sComUniCode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sComUniCode) {
            jceOutputStream.writeString(this.sComUniCode, 0);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The tag is read as optional, and the popped precision value is saved back before the
        // method returns.
        sComUniCode = jceInputStream.readString(0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
