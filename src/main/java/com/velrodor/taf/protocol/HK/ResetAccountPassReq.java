/*
 * Carries three strings (a password, an id card value and a validate key) and converts them to and
 * from the JCE tagged stream on tags 0, 1 and 2. Each string is optional in both directions:
 * writeTo skips nulls and readFrom reads every tag with the required flag false.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码--请求
 */
public final class ResetAccountPassReq extends JceStruct {
    public String password = "";
    public String idCard = "";
    public String validateKey = "";
    public ResetAccountPassReq() {}
    public ResetAccountPassReq(String password, String idCard, String validateKey) {
        this.password = password;
        this.idCard = idCard;
        this.validateKey = validateKey;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != password) {
            jceOutputStream.writeString(password, 0);
        }
        if (null != idCard) {
            jceOutputStream.writeString(idCard, 1);
        }
        if (null != validateKey) {
            jceOutputStream.writeString(validateKey, 2);
        }
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // No default is passed to readString, so the stream decides what an absent tag leaves in a
        // field; the "" initialisers do not.
        password = jceInputStream.readString(0, false);
        idCard = jceInputStream.readString(1, false);
        validateKey = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
