/*
 * Request header with two strings under tags 0 and 1. writeTo leaves out whichever one is null,
 * and readFrom reads both as not required, inside the usual pushType/popType pair on the inherited
 * _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求包头部
 *
 */
public final class Header extends JceStruct {
    public String sGuid = "";
    public String sXua = "";

    public Header() {
    }

    public Header(String sGuid, String sXua) {
        this.sGuid = sGuid;
        this.sXua = sXua;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (sGuid != null) {
            jceOutputStream.write(sGuid, 0);
        }
        if (sXua != null) {
            jceOutputStream.write(sXua, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Both reads use the string form that takes only a tag and the required flag, with no
        // current value passed in.
        sGuid = jceInputStream.read(0, false);
        sXua = jceInputStream.read(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

}
