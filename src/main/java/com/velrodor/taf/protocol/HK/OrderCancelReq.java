/*
 * Carries a cancel request: account and password, a batch flag, an exchange type, an amount and a
 * price, a first entrust number, a stock code and an entrust type byte. writeTo writes all nine
 * fields under tags 0 to 8 with no null checks. readFrom reads every tag back as required, so this
 * layout has no optional tags.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderCancelReq extends JceStruct {
    public String account = "";

    public String password = "";

    public byte batch_flag = 0;

    public String exchange_type = "";

    public double entrust_amount = 0;

    public double entrust_price = 0;

    public String entrust_no_first = "";

    public String stock_code = "";

    public byte entrust_type = 0;

    public OrderCancelReq() {

    }

    public OrderCancelReq(String account, String password, byte batch_flag, String exchange_type, double entrust_amount, double entrust_price, String entrust_no_first, String stock_code, byte entrust_type) {
        this.account = account;
        this.password = password;
        this.batch_flag = batch_flag;
        this.exchange_type = exchange_type;
        this.entrust_amount = entrust_amount;
        this.entrust_price = entrust_price;
        this.entrust_no_first = entrust_no_first;
        this.stock_code = stock_code;
        this.entrust_type = entrust_type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Every string goes to writeString unguarded. The field initialisers start them as empty
        // strings rather than null.
        _os.writeString(account, 0);
        _os.writeString(password, 1);
        _os.writeByte(batch_flag, 2);
        _os.writeString(exchange_type, 3);
        _os.writeDouble(entrust_amount, 4);
        _os.writeDouble(entrust_price, 5);
        _os.writeString(entrust_no_first, 6);
        _os.writeString(stock_code, 7);
        _os.writeByte(entrust_type, 8);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // All nine reads pass true as the required flag, matching the unconditional writes in
        // writeTo; the tag numbers here must stay identical to those used there.
        account = _is.readString(0, true);
        password = _is.readString(1, true);
        // Numeric reads receive the field's current value in addition to the tag and the flag, and
        // the returned value overwrites the field.
        batch_flag = _is.readByte(batch_flag, 2, true);
        exchange_type = _is.readString(3, true);
        entrust_amount = _is.readDouble(entrust_amount, 4, true);
        entrust_price = _is.readDouble(entrust_price, 5, true);
        entrust_no_first = _is.readString(6, true);
        stock_code = _is.readString(7, true);
        entrust_type = _is.readByte(entrust_type, 8, true);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
