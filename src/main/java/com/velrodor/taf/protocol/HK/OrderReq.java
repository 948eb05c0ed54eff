/*
 * Carries a new-order request: credentials, an exchange type and a stock code, an amount and a
 * price, five byte flags, then a stock account, a batch number and an origin flag. writeTo writes
 * fourteen fields under tags 0 to 13. readFrom reads tags 0 to 10 as required and tags 11 to 13 as
 * not required. Only stock_account is null-checked before it is written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderReq extends JceStruct {
    public String password = "";

    public String account = "";

    public String exchange_type = "";

    public String stock_code = "";

    public double entrust_amount = 0;

    public double entrust_price = 0;

    public byte entrust_bs = 0;

    public byte entrust_type = 0;

    public byte entrust_prop = 0;

    public byte shortsell_type = 0;

    public byte hedge_flag = 0;

    public String stock_account = "";

    public int batch_no = 0;

    public byte origin_flag = 0;

    public OrderReq() {

    }

    /**
     * Parameters follow tag order 0 to 13. The five byte flags are adjacent and share a type, so
     * two of them swapped in a call compiles without complaint.
     */
    public OrderReq(String password, String account, String exchange_type, String stock_code, double entrust_amount, double entrust_price, byte entrust_bs, byte entrust_type, byte entrust_prop, byte shortsell_type, byte hedge_flag, String stock_account, int batch_no, byte origin_flag) {
        this.password = password;
        this.account = account;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.entrust_amount = entrust_amount;
        this.entrust_price = entrust_price;
        this.entrust_bs = entrust_bs;
        this.entrust_type = entrust_type;
        this.entrust_prop = entrust_prop;
        this.shortsell_type = shortsell_type;
        this.hedge_flag = hedge_flag;
        this.stock_account = stock_account;
        this.batch_no = batch_no;
        this.origin_flag = origin_flag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The strings at tags 0 to 3 are written without null checks; they begin as empty strings
        // from the field initialisers.
        _os.writeString(password, 0);
        _os.writeString(account, 1);
        _os.writeString(exchange_type, 2);
        _os.writeString(stock_code, 3);
        _os.writeDouble(entrust_amount, 4);
        _os.writeDouble(entrust_price, 5);
        _os.writeByte(entrust_bs, 6);
        _os.writeByte(entrust_type, 7);
        _os.writeByte(entrust_prop, 8);
        _os.writeByte(shortsell_type, 9);
        _os.writeByte(hedge_flag, 10);
        // A null stock_account drops tag 11, while tags 12 and 13 are still written after it.
        if (null != stock_account) {
            _os.writeString(stock_account, 11);
        }
        _os.writeInt(batch_no, 12);
        _os.writeByte(origin_flag, 13);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tags 0 to 10 pass true as the required flag, and writeTo always emits each of them.
        password = _is.readString(0, true);
        account = _is.readString(1, true);
        exchange_type = _is.readString(2, true);
        stock_code = _is.readString(3, true);
        entrust_amount = _is.readDouble(entrust_amount, 4, true);
        entrust_price = _is.readDouble(entrust_price, 5, true);
        entrust_bs = _is.readByte(entrust_bs, 6, true);
        entrust_type = _is.readByte(entrust_type, 7, true);
        entrust_prop = _is.readByte(entrust_prop, 8, true);
        shortsell_type = _is.readByte(shortsell_type, 9, true);
        hedge_flag = _is.readByte(hedge_flag, 10, true);
        // Tags 11 to 13 are read as not required. For example, a stream written with stock_account
        // null lacks tag 11 but still carries tags 12 and 13.
        stock_account = _is.readString(11, false);
        batch_no = _is.readInt(batch_no, 12, false);
        origin_flag = _is.readByte(origin_flag, 13, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
