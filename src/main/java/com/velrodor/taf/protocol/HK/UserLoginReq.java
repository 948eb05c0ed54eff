/*
 * Login request struct that is written to and read from a tagged JCE stream. Tags 0 to 4 carry the
 * input byte, password, AES key, account and login IP. writeTo and readFrom must use the same tag
 * for each field, so any new field needs one unused tag in both methods.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录请求包
 */
public final class UserLoginReq extends JceStruct {
    public byte input_content = 0;
    public String password = "";
    public String aesKey = "";
    public String account_content = "";
    public String login_ip = "";

    public UserLoginReq() {
    }

    public UserLoginReq(byte input_content, String password, String aesKey, String account_content, String login_ip) {
        this.input_content = input_content;
        this.password = password;
        this.aesKey = aesKey;
        this.account_content = account_content;
        this.login_ip = login_ip;
    }

    @Override
    public void writeTo(JceOutputStream jce_os_) {
        // pushType gets the struct's precision flag before the first field, and popType closes the
        // pair after the last one.
        jce_os_.pushType(_jce_double_precision_);
        jce_os_.writeByte(this.input_content, 0);
        jce_os_.writeString(this.password, 1);
        jce_os_.writeString(this.aesKey, 2);
        // Only tags 3 and 4 are skipped when null, and readFrom reads those two tags as not
        // required.
        if (this.account_content != null) {
            jce_os_.writeString(this.account_content, 3);
        }
        if (this.login_ip != null) {
            jce_os_.writeString(this.login_ip, 4);
        }
        jce_os_.popType();
    }

    @Override
    public void readFrom(JceInputStream jce_is_) {
        jce_is_.pushType();
        // Tags 0 to 2 are read with the required flag true, while tags 3 and 4 pass false.
        this.input_content = jce_is_.readByte(this.input_content, 0, true);
        this.password = jce_is_.readString(1, true);
        this.aesKey = jce_is_.readString(2, true);
        this.account_content = jce_is_.readString(3, false);
        this.login_ip = jce_is_.readString(4, false);
        // The flag returned by popType replaces _jce_double_precision_, so writing this object
        // again pushes the value that was read.
        _jce_double_precision_ = jce_is_.popType();
    }

    @Override
    public void display(StringBuilder _out_, int _level_) {
    }
}
