/*
 * Holds one response record of thirty-six fields (eleven int, two double, nine byte and fourteen
 * String) and moves it over the tagged binary stream. writeTo emits each field under a fixed tag
 * from 0 to 35 in declaration order, and readFrom reads the same tags back in the same order, so
 * the field list and both methods must stay aligned. Every tag is optional when decoding, so a
 * sender may leave out any field. The inherited double-precision setting is pushed before writing
 * and replaced by the value popped after reading.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TodayDealRspInternet extends JceStruct {
    /**
     * Primitive fields start at zero and String fields at the empty string. A default-built
     * instance therefore has no null String, and writeTo passes all thirty-six tags to the stream.
     */
    public int init_date = 0;
    public int serial_no = 0;
    public int fund_account = 0;
    /**
     * client_id is a String here, but it is an int in the request classes, so a value cannot be
     * copied between them without conversion.
     */
    public String client_id = "";
    public String exchange_type = "";
    public String stock_account = "";
    public byte entrust_bs = 0;
    public String stock_code = "";
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    /**
     * business_amount is an int, while business_price and business_balance are doubles. Changing
     * any of these types changes the wire type under tag 10, 11 or 12, so writeTo, readFrom and
     * the other side of the exchange must change together.
     */
    public int business_amount = 0;
    public double business_price = 0.0;
    public double business_balance = 0.0;
    public String business_no = "";
    public int business_time = 0;
    public byte real_type = 0;
    public byte real_status = 0;
    public byte entrust_prop = 0;
    public byte square_flag = 0;
    public int peport_time = 0;
    public String position_str = "";
    public int client_group = 0;
    public byte money_type = 0;
    public String stock_type = "";
    public int record_no = 0;
    public String stock_name = "";
    public String batch_no = "";
    public int branch_no = 0;
    public String seat_no = "";
    public String opp_account = "";
    public String bank_no = "";
    public int room_code = 0;
    public int curr_time = 0;
    public byte shortsell_type = 0;
    public byte hedge_flag = 0;
    public byte origin_flag = 0;

    public TodayDealRspInternet() {
    }

    /**
     * Stores each argument as given, with no checks. A null String argument later makes writeTo
     * skip that field's tag instead of writing it.
     */
    public TodayDealRspInternet(int init_date, int serial_no, int fund_account, String client_id, String exchange_type,
                                String stock_account, byte entrust_bs, String stock_code, String stock_namegb, String stock_namebig5,
                                int business_amount, double business_price, double business_balance, String business_no, int business_time,
                                byte real_type, byte real_status, byte entrust_prop, byte square_flag, int peport_time, String position_str,
                                int client_group, byte money_type, String stock_type, int record_no, String stock_name, String batch_no,
                                int branch_no, String seat_no, String opp_account, String bank_no, int room_code, int curr_time,
                                byte shortsell_type, byte hedge_flag, byte origin_flag) {
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_no = business_no;
        this.business_time = business_time;
        this.real_type = real_type;
        this.real_status = real_status;
        this.entrust_prop = entrust_prop;
        this.square_flag = square_flag;
        this.peport_time = peport_time;
        this.position_str = position_str;
        this.client_group = client_group;
        this.money_type = money_type;
        this.stock_type = stock_type;
        this.record_no = record_no;
        this.stock_name = stock_name;
        this.batch_no = batch_no;
        this.branch_no = branch_no;
        this.seat_no = seat_no;
        this.opp_account = opp_account;
        this.bank_no = bank_no;
        this.room_code = room_code;
        this.curr_time = curr_time;
        this.shortsell_type = shortsell_type;
        this.hedge_flag = hedge_flag;
        this.origin_flag = origin_flag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The inherited precision flag is pushed before any field and popped after the last one,
        // so every write between them runs under it. Each pushType is matched by the popType at
        // the end of the method.
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.init_date, 0);
        _os.writeInt(this.serial_no, 1);
        _os.writeInt(this.fund_account, 2);
        // Each String is copied to a local and written only when non-null, so a null field
        // produces no tag at all. readFrom accepts this because every tag is read as optional. For
        // example, with client_id null and exchange_type set, tag 4 is written but tag 3 is not.
        String client_id = this.client_id;
        if (client_id != null) {
            _os.writeString(client_id, 3);
        }
        String exchange_type = this.exchange_type;
        if (exchange_type != null) {
            _os.writeString(exchange_type, 4);
        }
        String stock_account = this.stock_account;
        if (stock_account != null) {
            _os.writeString(stock_account, 5);
        }
        // Byte, int and double fields have no null case, so they are passed to the stream
        // unconditionally, even when they are zero.
        _os.writeByte(this.entrust_bs, 6);
        String stock_code = this.stock_code;
        if (stock_code != null) {
            _os.writeString(stock_code, 7);
        }
        String stock_namegb = this.stock_namegb;
        if (stock_namegb != null) {
            _os.writeString(stock_namegb, 8);
        }
        String stock_namebig5 = this.stock_namebig5;
        if (stock_namebig5 != null) {
            _os.writeString(stock_namebig5, 9);
        }
        // The three values at tags 10 to 12 go through different writers, writeInt and writeDouble
        // twice, so their wire types differ even though they are neighbours.
        _os.writeInt(this.business_amount, 10);
        _os.writeDouble(this.business_price, 11);
        _os.writeDouble(this.business_balance, 12);
        String business_no = this.business_no;
        if (business_no != null) {
            _os.writeString(business_no, 13);
        }
        _os.writeInt(this.business_time, 14);
        _os.writeByte(this.real_type, 15);
        _os.writeByte(this.real_status, 16);
        _os.writeByte(this.entrust_prop, 17);
        _os.writeByte(this.square_flag, 18);
        _os.writeInt(this.peport_time, 19);
        String position_str = this.position_str;
        if (position_str != null) {
            _os.writeString(position_str, 20);
        }
        _os.writeInt(this.client_group, 21);
        _os.writeByte(this.money_type, 22);
        String stock_type = this.stock_type;
        if (stock_type != null) {
            _os.writeString(stock_type, 23);
        }
        _os.writeInt(this.record_no, 24);
        String stock_name = this.stock_name;
        if (stock_name != null) {
            _os.writeString(stock_name, 25);
        }
        String batch_no = this.batch_no;
        if (batch_no != null) {
            _os.writeString(batch_no, 26);
        }
        _os.writeInt(this.branch_no, 27);
        String seat_no = this.seat_no;
        if (seat_no != null) {
            _os.writeString(seat_no, 28);
        }
        String opp_account = this.opp_account;
        if (opp_account != null) {
            _os.writeString(opp_account, 29);
        }
        String bank_no = this.bank_no;
        if (bank_no != null) {
            _os.writeString(bank_no, 30);
        }
        _os.writeInt(this.room_code, 31);
        _os.writeInt(this.curr_time, 32);
        _os.writeByte(this.shortsell_type, 33);
        _os.writeByte(this.hedge_flag, 34);
        _os.writeByte(this.origin_flag, 35);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Every read passes false for the required flag, so a missing tag is not an error.
        // Primitive reads pass the current field value as the fallback. If an instance is reused
        // for a second read, an absent primitive tag keeps the previous record's value.
        this.init_date = _is.readInt(this.init_date, 0, false);
        this.serial_no = _is.readInt(this.serial_no, 1, false);
        this.fund_account = _is.readInt(this.fund_account, 2, false);
        // String reads take no fallback argument. The field is replaced by whatever readString
        // returns for tag 3, even when the tag is absent, rather than keeping its current value.
        this.client_id = _is.readString(3, false);
        this.exchange_type = _is.readString(4, false);
        this.stock_account = _is.readString(5, false);
        this.entrust_bs = _is.readByte(this.entrust_bs, 6, false);
        this.stock_code = _is.readString(7, false);
        this.stock_namegb = _is.readString(8, false);
        this.stock_namebig5 = _is.readString(9, false);
        this.business_amount = _is.readInt(this.business_amount, 10, false);
        this.business_price = _is.readDouble(this.business_price, 11, false);
        this.business_balance = _is.readDouble(this.business_balance, 12, false);
        this.business_no = _is.readString(13, false);
        this.business_time = _is.readInt(this.business_time, 14, false);
        this.real_type = _is.readByte(this.real_type, 15, false);
        this.real_status = _is.readByte(this.real_status, 16, false);
        this.entrust_prop = _is.readByte(this.entrust_prop, 17, false);
        this.square_flag = _is.readByte(this.square_flag, 18, false);
        this.peport_time = _is.readInt(this.peport_time, 19, false);
        this.position_str = _is.readString(20, false);
        this.client_group = _is.readInt(this.client_group, 21, false);
        this.money_type = _is.readByte(this.money_type, 22, false);
        this.stock_type = _is.readString(23, false);
        this.record_no = _is.readInt(this.record_no, 24, false);
        this.stock_name = _is.readString(25, false);
        this.batch_no = _is.readString(26, false);
        this.branch_no = _is.readInt(this.branch_no, 27, false);
        this.seat_no = _is.readString(28, false);
        this.opp_account = _is.readString(29, false);
        this.bank_no = _is.readString(30, false);
        this.room_code = _is.readInt(this.room_code, 31, false);
        this.curr_time = _is.readInt(this.curr_time, 32, false);
        this.shortsell_type = _is.readByte(this.shortsell_type, 33, false);
        this.hedge_flag = _is.readByte(this.hedge_flag, 34, false);
        this.origin_flag = _is.readByte(this.origin_flag, 35, false);
        // The precision flag popped here replaces the inherited one, so a later writeTo on this
        // instance reuses the setting found while reading.
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
