/*
 * Holds three text fields for a stock event and converts them to and from the tagged binary
 * stream. writeTo emits each non-null string under tags 0, 1 and 2, and readFrom reads the same
 * tags back as not required. Both methods wrap their work in a pushType/popType pair, and readFrom
 * keeps the popped value in the inherited _jce_double_precision_ field, so the tag numbers in the
 * two methods must stay in step.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票事件
 *
 */
public final class Event extends JceStruct {
    public String sStkStartDate = "";
    public String sClsName = "";
    public String sTemSuspInfo = "";

    public Event() {
    }

    public Event(String sStkStartDate, String sClsName, String sTemSuspInfo) {
        this.sStkStartDate = sStkStartDate;
        this.sClsName = sClsName;
        this.sTemSuspInfo = sTemSuspInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // A null field is left out of the stream entirely rather than written as an empty value.
        if (sStkStartDate != null) {
            jceOutputStream.write(sStkStartDate, 0);
        }
        if (sClsName != null) {
            jceOutputStream.write(sClsName, 1);
        }
        if (sTemSuspInfo != null) {
            jceOutputStream.write(sTemSuspInfo, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sStkStartDate = jceInputStream.read(0, false);
        sClsName = jceInputStream.read(1, false);
        sTemSuspInfo = jceInputStream.read(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
}
