/*
 * Carries the parameters of a holdings query and encodes them under tags 0 to 8. writeTo emits
 * tags 0 to 6 with no null check, and readFrom treats those same seven tags as required. password
 * (tag 7) and request_num (tag 8) are optional on read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryHoldReq extends JceStruct {
    public String account = "";
    public String exchange_type = "";
    public String stock_account = "";
    public String stock_code = "";
    public byte query_direction = 0;
    public byte query_mode = 0;
    public String position_str = "";
    public String password = "";
    public int request_num = 0;

    public QueryHoldReq() {
    }

    public QueryHoldReq(String account, String exchange_type, String stock_account, String stock_code, byte query_direction, byte query_mode, String position_str, String password, int request_num) {
        this.account = account;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.query_mode = query_mode;
        this.position_str = position_str;
        this.password = password;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // account, exchange_type, stock_account, stock_code and position_str reach write without a
        // null check, so they must be non-null when this runs; the constructor does not enforce
        // that.
        _os.pushType(_jce_double_precision_);
        _os.write(this.account, 0);
        _os.write(this.exchange_type, 1);
        _os.write(this.stock_account, 2);
        _os.write(this.stock_code, 3);
        _os.write(this.query_direction, 4);
        _os.write(this.query_mode, 5);
        _os.write(this.position_str, 6);
        if (this.password != null) {
            _os.write(this.password, 7);
        }

        _os.write(this.request_num, 8);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The true flag marks a tag as required, so decoding input that lacks any of tags 0 to 6
        // fails instead of leaving the default in place.
        this.account = _is.read(0, true);
        this.exchange_type = _is.read(1, true);
        this.stock_account = _is.read(2, true);
        this.stock_code = _is.read(3, true);
        this.query_direction = _is.read(this.query_direction, 4, true);
        this.query_mode = _is.read(this.query_mode, 5, true);
        this.position_str = _is.read(6, true);
        // Only these last two tags may be absent; request_num then keeps whatever value the object
        // already held.
        this.password = _is.read(7, false);
        this.request_num = _is.read(this.request_num, 8, false);
        _jce_double_precision_ = _is.popType();
    }
}
