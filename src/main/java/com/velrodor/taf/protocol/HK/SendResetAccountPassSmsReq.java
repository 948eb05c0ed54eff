/*
 * Bundles a name, an id card value, a phone, a validate code, a validate key and a resend flag,
 * and serializes them on JCE tags 0 to 5. The five strings are optional in both directions and are
 * written only when non-null, while the boolean at tag 5 is always written. readFrom reads the
 * tags in the same order as writeTo and ends by storing the popped precision flag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重置账户密码--请求发送短信
 */
public final class SendResetAccountPassSmsReq extends JceStruct {
    public String name = "";
    public String idCard = "";
    public String phone = "";
    public String validateCode = "";
    public String validateKey = "";
    /**
     * Defaults to false; readFrom passes this value to readBoolean as the fallback for an absent
     * tag 5.
     */
    public boolean reSend = false;
    public SendResetAccountPassSmsReq() {}
    public SendResetAccountPassSmsReq(String name, String idCard, String phone, String validateCode, String validateKey, boolean reSend) {
        this.name = name;
        this.idCard = idCard;
        this.phone = phone;
        this.validateCode = validateCode;
        this.validateKey = validateKey;
        this.reSend = reSend;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != name) {
            jceOutputStream.writeString(name, 0);
        }
        if (null != idCard) {
            jceOutputStream.writeString(idCard, 1);
        }
        if (null != phone) {
            jceOutputStream.writeString(phone, 2);
        }
        if (null != validateCode) {
            jceOutputStream.writeString(validateCode, 3);
        }
        if (null != validateKey) {
            jceOutputStream.writeString(validateKey, 4);
        }
        // The flag has no null state, so unlike the strings it is written unconditionally,
        // including when it is false.
        jceOutputStream.writeBoolean(reSend, 5);
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        name = jceInputStream.readString(0, false);
        idCard = jceInputStream.readString(1, false);
        phone = jceInputStream.readString(2, false);
        validateCode = jceInputStream.readString(3, false);
        validateKey = jceInputStream.readString(4, false);
        reSend = jceInputStream.readBoolean(reSend, 5, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {}
}
