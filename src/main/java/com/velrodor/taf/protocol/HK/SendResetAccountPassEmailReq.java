/*
 * Carries four strings (an account, an email address, a phone number and a validate code) through
 * the JCE tagged stream on tags 0 to 3. writeTo emits each string only when it is non-null, and
 * readFrom reads each tag as optional, so any of the four may be missing in transit. Both methods
 * rely on the same mapping from tag to field.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码--发送邮件请求
 */
public final class SendResetAccountPassEmailReq extends JceStruct {
    public String account = "";
    public String email = "";
    public String phone = "";
    public String validateCode = "";
    public SendResetAccountPassEmailReq() {}
    public SendResetAccountPassEmailReq(String account, String email, String phone, String validateCode) {
        this.account = account;
        this.email = email;
        this.phone = phone;
        this.validateCode = validateCode;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Fields are written in ascending tag order, which matches the read order in readFrom.
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != account) {
            jceOutputStream.writeString(account, 0);
        }
        if (null != email) {
            jceOutputStream.writeString(email, 1);
        }
        if (null != phone) {
            jceOutputStream.writeString(phone, 2);
        }
        if (null != validateCode) {
            jceOutputStream.writeString(validateCode, 3);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        account = jceInputStream.readString(0, false);
        email = jceInputStream.readString(1, false);
        phone = jceInputStream.readString(2, false);
        validateCode = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
