/*
 * Request to check an account by phone, an ID type byte and an ID number, plus a short type field
 * that starts at 1 rather than 0. All four tags, 0 to 3, are optional on read, and the two strings
 * are skipped on write when null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckAccountReq extends JceStruct {
    public String phone = "";
    public byte idType = 0;
    public String idNo = "";
    /**
     * Defaults to 1, so a default-built request sent unchanged carries type 1, and a fresh
     * instance decoded from input without tag 3 keeps 1.
     */
    public short type = 1;

    public CheckAccountReq() {
    }

    public CheckAccountReq(String phone, byte idType, String idNo, short type) {
        this.phone = phone;
        this.idType = idType;
        this.idNo = idNo;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (null != this.phone) {
            jos.writeString(this.phone, 0);
        }

        jos.writeByte(this.idType, 1);
        if (null != this.idNo) {
            jos.writeString(this.idNo, 2);
        }

        // type is a short, so callers are limited to values from -32768 to 32767.
        jos.writeShort(this.type, 3);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.phone = jis.readString(0, false);
        this.idType = jis.read(this.idType, 1, false);
        this.idNo = jis.readString(2, false);
        this.type = jis.read(this.type, 3, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
