/*
 * Carries a reply made of an int error number and an error text, and converts it to and from the
 * JCE tagged stream. writeTo and readFrom pair on tags 0 and 1, and each wraps its field work in
 * pushType and popType, so the tags must stay matched on both sides.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 预约见证点结果
 */
public final class ReserveWitnessPointRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public ReserveWitnessPointRsp() {}
    public ReserveWitnessPointRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(errorNo, 0);
        // A null errorInfo is not written at all, so a reader finds tag 1 absent.
        if (null != errorInfo) {
            jceOutputStream.writeString(errorInfo, 1);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        errorNo = jceInputStream.readInt(errorNo, 0, false);
        errorInfo = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
