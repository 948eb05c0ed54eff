/*
 * Holds one order status record: dates and a time as ints, entrust and record numbers, an entrust
 * way byte, a fund account number, client and stock identifiers as strings, bs and property bytes,
 * entrusted and business amounts and prices, and a status byte. writeTo emits twenty fields under
 * tags 0 to 19, and readFrom reads all of them back as not required. Here fund_account and
 * entrust_no are ints, while QueryAccntInfoReq and OrderRsp carry fields of those names as
 * Strings.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderStatus extends JceStruct {
    public int init_date = 0;

    public int entrust_no = 0;

    public int entrust_no_x = 0;

    public int record_no = 0;

    public int curr_date = 0;

    public int curr_time = 0;

    public byte op_entrust_way = 0;

    public int fund_account = 0;

    public String client_id = "";

    public String exchange_type = "";

    public String stock_account = "";

    public String stock_code = "";

    public String stock_type = "";

    public byte entrust_bs = 0;

    public byte entrust_prop = 0;

    public double entrust_amount = 0;

    public double entrust_price = 0;

    public double business_amount = 0;

    public byte entrust_status = 0;

    public double business_price = 0;

    public OrderStatus() {

    }

    /**
     * Arguments follow tag order 0 to 19. The first six are all int, so a date, time or number
     * placed in the wrong slot still compiles.
     */
    public OrderStatus(int init_date, int entrust_no, int entrust_no_x, int record_no, int curr_date, int curr_time, byte op_entrust_way, int fund_account, String client_id, String exchange_type, String stock_account, String stock_code, String stock_type, byte entrust_bs, byte entrust_prop, double entrust_amount, double entrust_price, double business_amount, byte entrust_status, double business_price) {
        this.init_date = init_date;
        this.entrust_no = entrust_no;
        this.entrust_no_x = entrust_no_x;
        this.record_no = record_no;
        this.curr_date = curr_date;
        this.curr_time = curr_time;
        this.op_entrust_way = op_entrust_way;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_type = stock_type;
        this.entrust_bs = entrust_bs;
        this.entrust_prop = entrust_prop;
        this.entrust_amount = entrust_amount;
        this.entrust_price = entrust_price;
        this.business_amount = business_amount;
        this.entrust_status = entrust_status;
        this.business_price = business_price;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(init_date, 0);
        _os.writeInt(entrust_no, 1);
        _os.writeInt(entrust_no_x, 2);
        _os.writeInt(record_no, 3);
        _os.writeInt(curr_date, 4);
        _os.writeInt(curr_time, 5);
        _os.writeByte(op_entrust_way, 6);
        _os.writeInt(fund_account, 7);
        // The five strings at tags 8 to 12 are the only null-checked fields. A null client_id, for
        // example, drops tag 8, while the int at tag 7 and the string at tag 9 are still written.
        if (null != client_id) {
            _os.writeString(client_id, 8);
        }
        if (null != exchange_type) {
            _os.writeString(exchange_type, 9);
        }
        if (null != stock_account) {
            _os.writeString(stock_account, 10);
        }
        if (null != stock_code) {
            _os.writeString(stock_code, 11);
        }
        if (null != stock_type) {
            _os.writeString(stock_type, 12);
        }
        // Tags 13 to 19 mix bytes and doubles. The status byte at tag 18 sits between
        // business_amount and business_price, so this order must keep matching readFrom.
        _os.writeByte(entrust_bs, 13);
        _os.writeByte(entrust_prop, 14);
        _os.writeDouble(entrust_amount, 15);
        _os.writeDouble(entrust_price, 16);
        _os.writeDouble(business_amount, 17);
        _os.writeByte(entrust_status, 18);
        _os.writeDouble(business_price, 19);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Every tag in this struct is read as not required. Each numeric read is handed the
        // field's current value alongside the tag, and the result replaces the field.
        init_date = _is.readInt(init_date, 0, false);
        entrust_no = _is.readInt(entrust_no, 1, false);
        entrust_no_x = _is.readInt(entrust_no_x, 2, false);
        record_no = _is.readInt(record_no, 3, false);
        curr_date = _is.readInt(curr_date, 4, false);
        curr_time = _is.readInt(curr_time, 5, false);
        op_entrust_way = _is.readByte(op_entrust_way, 6, false);
        fund_account = _is.readInt(fund_account, 7, false);
        // Strings at tags 8 to 12 are read without a fallback argument, unlike the numeric reads
        // around them.
        client_id = _is.readString(8, false);
        exchange_type = _is.readString(9, false);
        stock_account = _is.readString(10, false);
        stock_code = _is.readString(11, false);
        stock_type = _is.readString(12, false);
        entrust_bs = _is.readByte(entrust_bs, 13, false);
        entrust_prop = _is.readByte(entrust_prop, 14, false);
        entrust_amount = _is.readDouble(entrust_amount, 15, false);
        entrust_price = _is.readDouble(entrust_price, 16, false);
        business_amount = _is.readDouble(business_amount, 17, false);
        entrust_status = _is.readByte(entrust_status, 18, false);
        business_price = _is.readDouble(business_price, 19, false);
        // The value returned by popType replaces _jce_double_precision_, and writeTo pushes that
        // value on the next encode.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
