/*
 * Carries an int code at tag 0, two strings at tags 1 and 2, and a second int at tag 3 through JCE
 * encoding, with writeTo and readFrom using matching tags. Null strings are omitted on write,
 * while both ints are always written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyClientRateRsp extends JceStruct {

    public int error_no = 0;

    public String error_info = "";

    public String op_ramark = "";

    public int sys_init_date = 0;

    public ModifyClientRateRsp() {
    }

    public ModifyClientRateRsp(int error_no, String error_info, String op_ramark, int sys_init_date) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.op_ramark = op_ramark;
        this.sys_init_date = sys_init_date;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.error_no, 0);
        String value = this.error_info;
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        // A null op_ramark drops tag 2, but tag 3 is still written after it, so the tags on the
        // wire need not be contiguous.
        value = this.op_ramark;
        if(value != null) {
            jceOutputStream.writeString(value, 2);
        }

        jceOutputStream.writeInt(this.sys_init_date, 3);
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.error_no = jceInputStream.readInt(this.error_no, 0, false);
        this.error_info = jceInputStream.readString(1, false);
        this.op_ramark = jceInputStream.readString(2, false);
        // sys_init_date is read last, at tag 3, and its current value is the fallback when that
        // tag is missing.
        this.sys_init_date = jceInputStream.readInt(this.sys_init_date, 3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
