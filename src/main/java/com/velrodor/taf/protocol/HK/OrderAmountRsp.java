/*
 * Holds a reply about one security for an account: an error code and text, identifiers and names,
 * a money type byte, three prices, a hand flag, amount and balance doubles, a notice code and
 * text, and buy and sell units. writeTo emits the 23 fields under tags 0 to 22 in declaration
 * order. readFrom reads them back by the same tags, with every tag marked not required. Each
 * numeric read is passed the field's current value along with its tag.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderAmountRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public String account = "";

    public String exchange_type = "";

    public String stock_account = "";

    public String exchange_name = "";

    public String stock_code = "";

    public String stock_name = "";

    public String stock_type = "";

    public byte money_type = 0;

    public double last_price = 0;

    public double up_price = 0;

    public double down_price = 0;

    public byte hand_flag = 0;

    public double enable_amount = 0;

    public double transmit_amount = 0;

    public double enable_balance = 0;

    public double fetch_balance = 0;

    public double stock_interest = 0;

    public int notice_no = 0;

    public String notice_info = "";

    public int buy_unit = 0;

    public int sell_unit = 0;

    public OrderAmountRsp() {

    }

    /**
     * Parameters run in tag order, 0 through 22, which is the same sequence that writeTo and
     * readFrom use. Several neighbouring parameters share the type double, so two of them swapped
     * by a caller still compiles.
     */
    public OrderAmountRsp(int error_no, String error_info, String account, String exchange_type, String stock_account, String exchange_name, String stock_code, String stock_name, String stock_type, byte money_type, double last_price, double up_price, double down_price, byte hand_flag, double enable_amount, double transmit_amount, double enable_balance, double fetch_balance, double stock_interest, int notice_no, String notice_info, int buy_unit, int sell_unit) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.account = account;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.exchange_name = exchange_name;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_type = stock_type;
        this.money_type = money_type;
        this.last_price = last_price;
        this.up_price = up_price;
        this.down_price = down_price;
        this.hand_flag = hand_flag;
        this.enable_amount = enable_amount;
        this.transmit_amount = transmit_amount;
        this.enable_balance = enable_balance;
        this.fetch_balance = fetch_balance;
        this.stock_interest = stock_interest;
        this.notice_no = notice_no;
        this.notice_info = notice_info;
        this.buy_unit = buy_unit;
        this.sell_unit = sell_unit;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The precision value pushed here is the one readFrom last stored from popType, so a
        // decoded instance re-encodes with that setting unless the field is changed in between.
        _os.pushType(_jce_double_precision_);
        _os.writeInt(error_no, 0);
        // Each of the nine string fields is written only when non-null, and a null string produces
        // no tag at all. For example, a null stock_name drops tag 7 while tags 6 and 8 still go
        // out.
        if (null != error_info) {
            _os.writeString(error_info, 1);
        }
        if (null != account) {
            _os.writeString(account, 2);
        }
        if (null != exchange_type) {
            _os.writeString(exchange_type, 3);
        }
        if (null != stock_account) {
            _os.writeString(stock_account, 4);
        }
        if (null != exchange_name) {
            _os.writeString(exchange_name, 5);
        }
        if (null != stock_code) {
            _os.writeString(stock_code, 6);
        }
        if (null != stock_name) {
            _os.writeString(stock_name, 7);
        }
        if (null != stock_type) {
            _os.writeString(stock_type, 8);
        }
        // Primitive fields cannot be null, so tags 9 to 19 and 21 to 22 are written
        // unconditionally, including zero values.
        _os.writeByte(money_type, 9);
        _os.writeDouble(last_price, 10);
        _os.writeDouble(up_price, 11);
        _os.writeDouble(down_price, 12);
        _os.writeByte(hand_flag, 13);
        _os.writeDouble(enable_amount, 14);
        _os.writeDouble(transmit_amount, 15);
        _os.writeDouble(enable_balance, 16);
        _os.writeDouble(fetch_balance, 17);
        _os.writeDouble(stock_interest, 18);
        _os.writeInt(notice_no, 19);
        if (null != notice_info) {
            _os.writeString(notice_info, 20);
        }
        _os.writeInt(buy_unit, 21);
        _os.writeInt(sell_unit, 22);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        error_no = _is.readInt(error_no, 0, false);
        // String reads take no fallback argument, unlike the int, byte and double reads around
        // them.
        error_info = _is.readString(1, false);
        account = _is.readString(2, false);
        exchange_type = _is.readString(3, false);
        stock_account = _is.readString(4, false);
        exchange_name = _is.readString(5, false);
        stock_code = _is.readString(6, false);
        stock_name = _is.readString(7, false);
        stock_type = _is.readString(8, false);
        money_type = _is.readByte(money_type, 9, false);
        last_price = _is.readDouble(last_price, 10, false);
        up_price = _is.readDouble(up_price, 11, false);
        down_price = _is.readDouble(down_price, 12, false);
        hand_flag = _is.readByte(hand_flag, 13, false);
        enable_amount = _is.readDouble(enable_amount, 14, false);
        transmit_amount = _is.readDouble(transmit_amount, 15, false);
        enable_balance = _is.readDouble(enable_balance, 16, false);
        fetch_balance = _is.readDouble(fetch_balance, 17, false);
        stock_interest = _is.readDouble(stock_interest, 18, false);
        notice_no = _is.readInt(notice_no, 19, false);
        notice_info = _is.readString(20, false);
        buy_unit = _is.readInt(buy_unit, 21, false);
        sell_unit = _is.readInt(sell_unit, 22, false);
        // Stores the value returned by popType so that the next writeTo pushes it back out.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
