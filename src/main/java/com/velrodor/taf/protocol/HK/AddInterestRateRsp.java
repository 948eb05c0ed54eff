/*
 * Carries an error code, two text fields and an integer init date back for the interest-rate add
 * call, under tags 0 to 3 in declaration order. writeTo skips either string when it is null, and
 * readFrom reads the same tags back and restores _jce_double_precision_ from popType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddInterestRateRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public String op_ramark = "";
    public int sys_init_date = 0;

    public AddInterestRateRsp() {
    }

    public AddInterestRateRsp(int error_no, String error_info, String op_ramark, int sys_init_date) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.op_ramark = op_ramark;
        this.sys_init_date = sys_init_date;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.error_no, 0);
        if (this.error_info != null)
            _os.writeString(this.error_info, 1);

        if (this.op_ramark != null)
            _os.writeString(this.op_ramark, 2);

        // sys_init_date keeps tag 3 even when both strings before it are skipped, because every
        // field is written with its own explicit tag.
        _os.writeInt(this.sys_init_date, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.readInt(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.op_ramark = _is.readString(2, false);
        this.sys_init_date = _is.readInt(this.sys_init_date, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
