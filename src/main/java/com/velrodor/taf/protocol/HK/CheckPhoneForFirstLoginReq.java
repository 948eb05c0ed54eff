/*
 * Request that checks a phone and SMS code for an account's first login, sending account, phone
 * and smsCode at tags 0, 1 and 2. Every field is a string, each is skipped on write when null and
 * each is read as optional, so any subset of the three can be sent.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckPhoneForFirstLoginReq extends JceStruct {
    public String account = "";
    public String phone = "";
    public String smsCode = "";

    public CheckPhoneForFirstLoginReq() {
    }

    public CheckPhoneForFirstLoginReq(String account, String phone, String smsCode) {
        this.account = account;
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        // Each guard is independent, so a null account with a phone set writes only tags 1 and 2,
        // and those tags keep their numbers rather than shifting down.
        if (null != this.account) {
            jos.writeString(this.account, 0);
        }

        if (null != this.phone) {
            jos.writeString(this.phone, 1);
        }

        if (null != this.smsCode) {
            jos.writeString(this.smsCode, 2);
        }

        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.account = jis.readString(0, false);
        this.phone = jis.readString(1, false);
        this.smsCode = jis.readString(2, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
