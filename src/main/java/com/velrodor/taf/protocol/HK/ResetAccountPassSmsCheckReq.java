/*
 * Packs a token, a phone number and an SMS code as three optional strings on JCE tags 0, 1 and 2.
 * writeTo and readFrom visit the tags in the same order inside a pushType/popType pair, and
 * readFrom stores the popped precision flag back into _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码-短信验证码检查--请求
 */
public final class ResetAccountPassSmsCheckReq extends JceStruct {
    public String token = "";
    public String phone = "";
    public String smsCode = "";
    public ResetAccountPassSmsCheckReq() {
    }
    public ResetAccountPassSmsCheckReq(String token, String phone, String smsCode) {
        this.token = token;
        this.phone = phone;
        this.smsCode = smsCode;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The push/pop pair must enclose every field write, so popType runs only after the last
        // tag has been written.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != token) {
            jceOutputStream.writeString(token, 0);
        }
        if (null != phone) {
            jceOutputStream.writeString(phone, 1);
        }
        if (null != smsCode) {
            jceOutputStream.writeString(smsCode, 2);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        token = jceInputStream.readString(0, false);
        phone = jceInputStream.readString(1, false);
        smsCode = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {
    }
}
