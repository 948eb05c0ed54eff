/*
 * Logout request struct that carries the account, password and login time on tags 0, 1 and 2. All
 * three are read with the required flag true. writeTo has no null checks, so each of its three
 * write calls runs every time.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登出请求包
 */
public final class UserLogoutReq extends JceStruct {
    public String account = "";
    public String password = "";
    public int login_time = 0;

    public UserLogoutReq() {
    }

    public UserLogoutReq(String account, String password, int login_time) {
        this.account = account;
        this.password = password;
        this.login_time = login_time;
    }

    @Override
    public void writeTo(JceOutputStream jce_os_) {
        jce_os_.pushType(_jce_double_precision_);
        // The tags written here, 0 to 2, are the same tags readFrom reads.
        jce_os_.writeString(this.account, 0);
        jce_os_.writeString(this.password, 1);
        jce_os_.writeInt(this.login_time, 2);
        jce_os_.popType();
    }

    @Override
    public void readFrom(JceInputStream jce_is_) {
        jce_is_.pushType();
        this.account = jce_is_.readString(0, true);
        this.password = jce_is_.readString(1, true);
        // login_time passes its current value as the default argument, as the int fields elsewhere
        // in this package do.
        this.login_time = jce_is_.readInt(this.login_time, 2, true);
        // The flag returned by popType becomes the one pushed on the next writeTo.
        _jce_double_precision_ = jce_is_.popType();
    }

    @Override
    public void display(StringBuilder _out_, int _level_) {
    }
}
