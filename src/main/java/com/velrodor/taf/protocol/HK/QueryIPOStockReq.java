/*
 * Encodes an IPO stock query as five tagged fields, with account, password, action, stock_code and
 * exchange_type under tags 0 to 4, identical in layout to QueryIPOStockExReq. writeTo skips null
 * Strings, and readFrom accepts any of the tags being absent.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryIPOStockReq extends JceStruct {
    public String account = "";
    public String password = "";
    public int action = 0;
    public String stock_code = "";
    public String exchange_type = "";

    public QueryIPOStockReq() {
    }

    public QueryIPOStockReq(String account, String password, int action, String stock_code, String exchange_type) {
        this.account = account;
        this.password = password;
        this.action = action;
        this.stock_code = stock_code;
        this.exchange_type = exchange_type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.account != null) {
            _os.write(this.account, 0);
        }

        if (this.password != null) {
            _os.write(this.password, 1);
        }

        // Written between the password and stock_code tags whatever its value, since an int cannot
        // be null.
        _os.write(this.action, 2);
        if (this.stock_code != null) {
            _os.write(this.stock_code, 3);
        }

        if (this.exchange_type != null) {
            _os.write(this.exchange_type, 4);
        }

        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Because every read is marked optional, an empty struct body decodes without error, and
        // action falls back to its current value.
        this.account = _is.read(0, false);
        this.password = _is.read(1, false);
        this.action = _is.read(this.action, 2, false);
        this.stock_code = _is.read(3, false);
        this.exchange_type = _is.read(4, false);
        _jce_double_precision_ = _is.popType();
    }
}
