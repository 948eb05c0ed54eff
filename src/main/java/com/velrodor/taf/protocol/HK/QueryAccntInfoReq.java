/*
 * Carries a fund account and a password as two strings under tags 0 and 1. writeTo writes both
 * without null checks, and readFrom reads both as required, so neither tag is optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryAccntInfoReq extends JceStruct {
    public String fund_account = "";

    public String password = "";

    public QueryAccntInfoReq() {

    }

    public QueryAccntInfoReq(String fund_account, String password) {
        this.fund_account = fund_account;
        this.password = password;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(fund_account, 0);
        _os.writeString(password, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // fund_account is a String here, while OrderStatus stores an int field of the same name,
        // so values passed between the two need converting.
        fund_account = _is.readString(0, true);
        password = _is.readString(1, true);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
