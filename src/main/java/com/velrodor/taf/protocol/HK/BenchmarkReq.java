/*
 * Carries one account string at tag 0, written without a null check and read back with true as the
 * required flag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BenchmarkReq extends JceStruct {
    public String account = "";

    public BenchmarkReq() {}

    public BenchmarkReq(String account) {
        this.account = account;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(this.account, 0);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Reading replaces account entirely, and the request has no other tags to read.
        this.account = _is.readString(0, true);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
