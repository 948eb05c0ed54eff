/*
 * Reply struct with an int error number at tag 0 and an error text at tag 1, encoded to and
 * decoded from the JCE tagged stream. The number is always written, and the text only when it is
 * non-null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码--发送邮件应答
 */
public final class SendResetAccountPassEmailRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public SendResetAccountPassEmailRsp() {}
    public SendResetAccountPassEmailRsp(int errorNo, String errorInfo) {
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
        // Stores the precision flag returned by popType once both fields are read; this has to
        // stay the last step.
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
