/*
 * Request to bind an account, holding a bindType code, a user id, a phone, an SMS code and a
 * weixinID string as JCE tags 0 to 4. The first three tags are written unconditionally and read as
 * required, while smsCode and weixinID are optional: they are skipped on write when null and read
 * with the required flag off.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindAccountReq extends JceStruct {
    public int bindType = 0;
    public String userid = "";
    public String phone = "";
    public String smsCode = "";
    public String weixinID = "";

    public BindAccountReq() {
    }

    public BindAccountReq(int bindType, String userid, String phone, String smsCode, String weixinID) {
        this.bindType = bindType;
        this.userid = userid;
        this.phone = phone;
        this.smsCode = smsCode;
        this.weixinID = weixinID;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        // Tags 0 to 2 are written with no null check, pairing with the required reads of the same
        // tags in readFrom.
        jos.writeInt(this.bindType, 0);
        jos.writeString(this.userid, 1);
        jos.writeString(this.phone, 2);
        if (null != this.smsCode) {
            jos.writeString(this.smsCode, 3);
        }

        if (null != this.weixinID) {
            jos.writeString(this.weixinID, 4);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        // The true flag marks tags 0, 1 and 2 as required on input; tags 3 and 4 may be absent.
        this.bindType = jis.read(this.bindType, 0, true);
        this.userid = jis.readString(1, true);
        this.phone = jis.readString(2, true);
        this.smsCode = jis.readString(3, false);
        this.weixinID = jis.readString(4, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
