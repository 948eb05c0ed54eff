/*
 * Holds an int error number and an error text and moves them through the JCE tagged stream on tags
 * 0 and 1. writeTo always emits the number but emits the text only when it is non-null, and
 * readFrom treats both tags as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码--应答
 */
public final class ResetAccountPassRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public ResetAccountPassRsp() {}
    public ResetAccountPassRsp(int errorNo, String errorInfo) {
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
        // The current errorNo, 0 unless set, is passed in as the fallback for when tag 0 is
        // absent.
        errorNo = jceInputStream.readInt(errorNo, 0, false);
        errorInfo = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
