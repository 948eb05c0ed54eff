/*
 * Moves five fields through JCE tags 0 to 4: two ints, a byte and two strings, with each string
 * left out when null. readFrom reads every tag as optional in ascending order and passes the
 * primitives' current values as defaults.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SysRegistRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";
    public int init_date = 0;
    public byte sys_status = 0;
    public String sys_status_name = "";

    public SysRegistRsp() {
    }

    public SysRegistRsp(int error_no, String error_info, int init_date, byte sys_status, String sys_status_name) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.init_date = init_date;
        this.sys_status = sys_status;
        this.sys_status_name = sys_status_name;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.error_no, 0);
        if (null != this.error_info) {
            _os.writeString(this.error_info, 1);
        }
        _os.writeInt(this.init_date, 2);
        // sys_status is a single byte written at tag 3 with writeByte, so as a Java byte its range
        // is -128 to 127.
        _os.writeByte(this.sys_status, 3);
        if (null != this.sys_status_name) {
            _os.writeString(this.sys_status_name, 4);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.read(1, false);
        this.init_date = _is.read(this.init_date, 2, false);
        // Passing this.sys_status as the typed default makes this read return a byte, which
        // matches the field.
        this.sys_status = _is.read(this.sys_status, 3, false);
        this.sys_status_name = _is.read(4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
