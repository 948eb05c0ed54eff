/*
 * Logout reply struct with an error code on tag 0 and error text on tag 1, both read as optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登出返回包
 */
public final class UserLogoutRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";

    public UserLogoutRsp() {
    }

    public UserLogoutRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(JceOutputStream jce_os_) {
        jce_os_.pushType(_jce_double_precision_);
        jce_os_.writeInt(this.error_no, 0);
        // A null error_info is not written, so only tag 0 reaches the stream.
        if (this.error_info != null) {
            jce_os_.writeString(this.error_info, 1);
        }
        jce_os_.popType();
    }

    @Override
    public void readFrom(JceInputStream jce_is_) {
        jce_is_.pushType();
        // The current error_no, 0 on a new object, is passed as the default argument.
        this.error_no = jce_is_.readInt(this.error_no, 0, false);
        this.error_info = jce_is_.readString(1, false);
        // Keeps the flag returned by popType for the next writeTo.
        _jce_double_precision_ = jce_is_.popType();
    }

    @Override
    public void display(StringBuilder _out_, int _level_) {
    }
}
