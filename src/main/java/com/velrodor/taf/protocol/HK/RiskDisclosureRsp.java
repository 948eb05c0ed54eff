/*
 * Encodes an int error number at tag 0 and an error text at tag 1 for the JCE tagged stream and
 * decodes them back. writeTo skips the text when it is null, and readFrom requires neither tag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风险披露结果
 */
public final class RiskDisclosureRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public RiskDisclosureRsp() {}
    public RiskDisclosureRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(errorNo, 0);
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
    /**
     * Left empty, so a report built through display gets nothing from this struct.
     */
    @Override
    public void display(StringBuilder report, int indent) {}
}
