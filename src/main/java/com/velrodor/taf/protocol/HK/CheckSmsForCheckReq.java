/*
 * Request to verify an SMS code for a phone, sent as strings at tags 0 and 1. It has the same tags
 * and field types as CheckPhoneReq, so the output of either type can be decoded by the other.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckSmsForCheckReq extends JceStruct {
    public String phone = "";
    public String smsCode = "";

    public CheckSmsForCheckReq() {
    }

    public CheckSmsForCheckReq(String phone, String smsCode) {
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (null != this.phone) {
            jos.writeString(this.phone, 0);
        }

        if (null != this.smsCode) {
            jos.writeString(this.smsCode, 1);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.phone = jis.readString(0, false);
        this.smsCode = jis.readString(1, false);
        // The result of popType is kept in _jce_double_precision_, so a later writeTo of this
        // object pushes the same value back.
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
