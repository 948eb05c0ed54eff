/*
 * Encodes a phone number and an SMS code string as JCE tags 0 and 1, drops any null field on write
 * and reads each tag back as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SmsDoubleCheckReq extends JceStruct {
    public String phone = "";
    public String smsCode = "";

    public SmsDoubleCheckReq() {
    }

    public SmsDoubleCheckReq(String phone, String smsCode) {
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Each string is checked separately, so a null phone still lets smsCode reach tag 1, and
        // the reverse also holds.
        if (null != this.phone) {
            _os.writeString(this.phone, 0);
        }
        if (null != this.smsCode) {
            _os.writeString(this.smsCode, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.phone = _is.read(0, false);
        this.smsCode = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
