/*
 * Login request carrying a login name and a password as strings at tags 0 and 1. writeTo skips
 * whichever is null, and readFrom reads both tags as optional in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 登录请求
 *
 */
public final class LoginReq extends JceStruct {

    //用户名
    public String loginName = "";

    //登录密码
    public String password = "";

    public LoginReq() {
    }

    public LoginReq(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.loginName) {
            _os.write(this.loginName, 0);
        }
        if (null != this.password) {
            _os.write(this.password, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Both tags are optional on read, so a payload carrying only tag 0 still decodes.
        this.loginName =  _is.read(0, false);
        this.password =  _is.read(1, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
