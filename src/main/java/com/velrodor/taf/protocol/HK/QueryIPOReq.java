/*
 * Carries four String parameters of an IPO query and encodes them under tags 0, 1, 2 and 5; this
 * struct does not use tags 3 and 4.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryIPOReq extends JceStruct {
    public String account = "";
    public String password = "";
    public String client_id = "";
    public String exchange_type = "";

    public QueryIPOReq() {
    }

    public QueryIPOReq(String account, String password, String client_id, String exchange_type) {
        this.account = account;
        this.password = password;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Each field is written only when non-null, so a null field leaves its tag out of the
        // stream.
        _os.pushType(_jce_double_precision_);
        if (this.account != null) {
            _os.write(this.account, 0);
        }

        if (this.password != null) {
            _os.write(this.password, 1);
        }

        if (this.client_id != null) {
            _os.write(this.client_id, 2);
        }

        if (this.exchange_type != null) {
            // exchange_type goes under tag 5 and readFrom reads it from 5 too; changing either
            // number alone would break decoding on the other side.
            _os.write(this.exchange_type, 5);
        }

        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.account = _is.read(0, false);
        this.password = _is.read(1, false);
        this.client_id = _is.read(2, false);
        this.exchange_type = _is.read(5, false);
        _jce_double_precision_ = _is.popType();
    }
}
