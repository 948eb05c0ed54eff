/*
 * Wraps a single phone string for the JCE tagged stream at tag 0. writeTo omits it when null, and
 * readFrom reads it as optional inside the usual pushType/popType pair.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 检查手机号码信息--发送短信请求
 */
public final class SendSmsForCheckReq extends JceStruct {
    public String phone = "";
    public SendSmsForCheckReq() {}
    public SendSmsForCheckReq(String phone) {
        this.phone = phone;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != phone) {
            jceOutputStream.writeString(phone, 0);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // No default is supplied here, so the "" initialiser does not carry over when tag 0 is
        // absent.
        phone = jceInputStream.readString(0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
