/*
 * Carries a request keyed on account, password, exchange type, stock code and an entrust price,
 * plus a stock account, a balance and an entrust property. writeTo writes tags 0 to 7 in field
 * order. readFrom treats tags 0 to 4 as required and tags 5 to 7 as not required, so the last
 * three form an optional tail.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderPriceReq extends JceStruct {
    public String account = "";

    public String password = "";

    public String exchange_type = "";

    public String stock_code = "";

    public double entrust_price = 0;

    public String stock_account = "";

    public double bk_enable_balance = 0;

    public byte entrust_prop = 0;

    public OrderPriceReq() {

    }

    public OrderPriceReq(String account, String password, String exchange_type, String stock_code, double entrust_price, String stock_account, double bk_enable_balance, byte entrust_prop) {
        this.account = account;
        this.password = password;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.entrust_price = entrust_price;
        this.stock_account = stock_account;
        this.bk_enable_balance = bk_enable_balance;
        this.entrust_prop = entrust_prop;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(account, 0);
        _os.writeString(password, 1);
        _os.writeString(exchange_type, 2);
        _os.writeString(stock_code, 3);
        _os.writeDouble(entrust_price, 4);
        // stock_account is the only string outside the required block and the only field skipped
        // when null. Tags 6 and 7 are written regardless.
        if (null != stock_account) {
            _os.writeString(stock_account, 5);
        }
        _os.writeDouble(bk_enable_balance, 6);
        _os.writeByte(entrust_prop, 7);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tags 0 through 4 are read as required, and writeTo emits them without any condition.
        account = _is.readString(0, true);
        password = _is.readString(1, true);
        exchange_type = _is.readString(2, true);
        stock_code = _is.readString(3, true);
        entrust_price = _is.readDouble(entrust_price, 4, true);
        // From here on every read passes false, so a stream carrying only tags 0 to 4 still
        // matches this layout.
        stock_account = _is.readString(5, false);
        bk_enable_balance = _is.readDouble(bk_enable_balance, 6, false);
        entrust_prop = _is.readByte(entrust_prop, 7, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
