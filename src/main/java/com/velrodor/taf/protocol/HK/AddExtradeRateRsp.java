/*
 * Holds an error number, error text, another string and an int under tags 0 to 3. writeTo always
 * writes both ints and writes each string only when non-null, and readFrom restores each field
 * from the same tag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddExtradeRateRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public String op_ramark = "";
    public int sys_init_date = 0;

    public AddExtradeRateRsp() {
    }

    public AddExtradeRateRsp(int error_no, String error_info, String op_ramark, int sys_init_date) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.op_ramark = op_ramark;
        this.sys_init_date = sys_init_date;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(error_no, 0);
        // Each string guard is separate, so a null error_info omits tag 1 without shifting
        // op_ramark from tag 2.
        if (null != this.error_info) {
            os.writeString(error_info, 1);
        }
        if (null != this.op_ramark) {
            os.writeString(op_ramark, 2);
        }
        // sys_init_date is an int, so it is written at tag 3 even when it is 0.
        os.writeInt(sys_init_date, 3);
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Each int's current value is passed to read as its first argument, while both strings
        // come from readString.
        this.error_no = is.read(this.error_no, 0, false);
        this.error_info = is.readString(1, false);
        this.op_ramark = is.readString(2, false);
        this.sys_init_date = is.read(this.sys_init_date, 3, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
