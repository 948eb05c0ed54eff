/*
 * Carries an SMS send request over JCE tags 0 to 5: a phone, a business type, an account, a code
 * lifetime, custom text and an account-check flag. readFrom marks only phone and type as required;
 * the other four are optional. writeTo emits phone, type, effectTime and checkAccount
 * unconditionally, and account and text only when they are non-null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 手机短信发送
 */
public final class SendSmsReq extends JceStruct {
    static int cache_type;
    /**
     * 手机号码
     */
    public String phone = "";
    /**
     * 短信业务类型
     */
    public int type = 0;
    /**
     * 帐号
     */
    public String account = "";
    /**
     * 验证码有效时间
     */
    public long effectTime = 0L;
    /**
     * 自定义的短信内容
     */
    public String text = "";
    /**
     * 是否检查帐号，true:检查，false:不检查
     */
    public boolean checkAccount = false;
    public SendSmsReq() {
    }
    public SendSmsReq(String phone, int type, String account, long effectTime, String text, boolean checkAccount) {
        this.phone = phone;
        this.type = type;
        this.account = account;
        this.effectTime = effectTime;
        this.text = text;
        this.checkAccount = checkAccount;
    }
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeString(phone, 0);
        jceOutputStream.writeInt(type, 1);
        if (null != account) {
            jceOutputStream.writeString(account, 2);
        }
        jceOutputStream.writeLong(effectTime, 3);
        if (null != text) {
            jceOutputStream.writeString(text, 4);
        }
        jceOutputStream.writeBoolean(checkAccount, 5);
        jceOutputStream.popType();
    }
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Tags 0 and 1 pass true as the required flag, unlike every other field here; writeTo
        // always emits both to match.
        phone = jceInputStream.readString(0, true);
        type = jceInputStream.readInt(type, 1, true);
        account = jceInputStream.readString(2, false);
        // effectTime is a long on tag 3 and keeps its prior value, 0 unless set, as the fallback
        // when the tag is absent.
        effectTime = jceInputStream.readLong(effectTime, 3, false);
        text = jceInputStream.readString(4, false);
        checkAccount = jceInputStream.readBoolean(checkAccount, 5, false);
        _jce_double_precision_ = jceInputStream.popType();
    }
    @Override
    public void display(StringBuilder report, int indent) {
    }
}
