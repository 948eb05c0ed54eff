/*
 * Holds one order response record of forty-two fields (thirteen int, thirteen String, eleven byte
 * and five double) and moves it over the tagged binary stream. writeTo emits each field under a
 * fixed tag from 0 to 41 in declaration order, and readFrom reads the same tags back in that
 * order. A field inserted in the middle would shift nothing automatically; its tag must be chosen
 * by hand and kept in step in both methods. All tags are optional when decoding. The inherited
 * double-precision setting brackets both methods through pushType and popType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TodayOrderRspInternet extends JceStruct {
    /**
     * Primitive fields start at zero and Strings at the empty string, so a default-built instance
     * writes every one of the forty-two tags.
     */
    public int init_date = 0;
    /**
     * entrust_no is a String at tag 1 and entrust_no_x is an int at tag 2. They are separate
     * fields, and both are written and read independently.
     */
    public String entrust_no = "";
    public int entrust_no_x = 0;
    public int curr_date = 0;
    public int curr_time = 0;
    public String operator_no = "";
    public byte op_entrust_way = 0;
    /**
     * batch_no is an int here but a String in the deal response, so the two cannot be copied
     * across directly.
     */
    public int batch_no = 0;
    public int fund_account = 0;
    public String client_id = "";
    public String exchange_type = "";
    public String stock_account = "";
    public String stock_code = "";
    public String stock_type = "";
    public byte entrust_bs = 0;
    public byte entrust_prop = 0;
    /**
     * entrust_amount and business_amount are doubles here, whereas the deal response holds
     * business_amount as an int. Moving a value across needs a cast: 100.0 becomes 100, but 100.5
     * is truncated to 100 by Java's double-to-int conversion.
     */
    public double entrust_amount = 0.0;
    public double entrust_price = 0.0;
    public double business_amount = 0.0;
    public byte entrust_status = 0;
    public double business_price = 0.0;
    public double business_balance = 0.0;
    public int business_time = 0;
    public int report_time = 0;
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    public byte money_type = 0;
    public int entrust_time = 0;
    public String stock_name = "";
    public int record_no = 0;
    public int op_branch_no = 0;
    public int branch_no = 0;
    public String seat_no = "";
    public byte confirm_flag = 0;
    public byte shortsell_type = 0;
    public byte hedge_flag = 0;
    public byte origin_flag = 0;
    public byte operator_check = 0;
    public String position_str = "";
    public String market_code = "";
    public int confirm_time = 0;
    public byte entrust_original = 0;

    public TodayOrderRspInternet() {
    }

    /**
     * Stores each argument as given, with no checks. A null String argument later causes writeTo
     * to omit that field's tag.
     */
    public TodayOrderRspInternet(int init_date, String entrust_no, int entrust_no_x, int curr_date, int curr_time, String operator_no,
                                 byte op_entrust_way, int batch_no, int fund_account, String client_id, String exchange_type,
                                 String stock_account, String stock_code, String stock_type, byte entrust_bs, byte entrust_prop,
                                 double entrust_amount, double entrust_price, double business_amount, byte entrust_status,
                                 double business_price, double business_balance, int business_time, int report_time, String stock_namegb,
                                 String stock_namebig5, byte money_type, int entrust_time, String stock_name, int record_no,
                                 int op_branch_no, int branch_no, String seat_no, byte confirm_flag, byte shortsell_type,
                                 byte hedge_flag, byte origin_flag, byte operator_check, String position_str, String market_code,
                                 int confirm_time, byte entrust_original) {
        this.init_date = init_date;
        this.entrust_no = entrust_no;
        this.entrust_no_x = entrust_no_x;
        this.curr_date = curr_date;
        this.curr_time = curr_time;
        this.operator_no = operator_no;
        this.op_entrust_way = op_entrust_way;
        this.batch_no = batch_no;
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
        this.business_balance = business_balance;
        this.business_time = business_time;
        this.report_time = report_time;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.money_type = money_type;
        this.entrust_time = entrust_time;
        this.stock_name = stock_name;
        this.record_no = record_no;
        this.op_branch_no = op_branch_no;
        this.branch_no = branch_no;
        this.seat_no = seat_no;
        this.confirm_flag = confirm_flag;
        this.shortsell_type = shortsell_type;
        this.hedge_flag = hedge_flag;
        this.origin_flag = origin_flag;
        this.operator_check = operator_check;
        this.position_str = position_str;
        this.market_code = market_code;
        this.confirm_time = confirm_time;
        this.entrust_original = entrust_original;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The inherited precision flag is pushed before the first field and popped after tag 41,
        // keeping the pair balanced around every write.
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.init_date, 0);
        // Strings are copied to a local and written only when non-null. A null entrust_no leaves
        // tag 1 out of the stream, which readFrom accepts because tag 1 is optional.
        String entrust_no = this.entrust_no;
        if (entrust_no != null) {
            _os.writeString(entrust_no, 1);
        }
        _os.writeInt(this.entrust_no_x, 2);
        _os.writeInt(this.curr_date, 3);
        _os.writeInt(this.curr_time, 4);
        String operator_no = this.operator_no;
        if (operator_no != null) {
            _os.writeString(operator_no, 5);
        }
        // Byte, int and double fields have no null case and are passed to the stream
        // unconditionally, including zero values.
        _os.writeByte(this.op_entrust_way, 6);
        _os.writeInt(this.batch_no, 7);
        _os.writeInt(this.fund_account, 8);
        String client_id = this.client_id;
        if (client_id != null) {
            _os.writeString(client_id, 9);
        }
        String exchange_type = this.exchange_type;
        if (exchange_type != null) {
            _os.writeString(exchange_type, 10);
        }
        String stock_account = this.stock_account;
        if (stock_account != null) {
            _os.writeString(stock_account, 11);
        }
        String stock_code = this.stock_code;
        if (stock_code != null) {
            _os.writeString(stock_code, 12);
        }
        String stock_type = this.stock_type;
        if (stock_type != null) {
            _os.writeString(stock_type, 13);
        }
        _os.writeByte(this.entrust_bs, 14);
        _os.writeByte(this.entrust_prop, 15);
        // Tags 16, 17 and 18 are all doubles and tag 19 is a byte. Reordering these lines without
        // renumbering would put values of the wrong type under a tag the reader expects.
        _os.writeDouble(this.entrust_amount, 16);
        _os.writeDouble(this.entrust_price, 17);
        _os.writeDouble(this.business_amount, 18);
        _os.writeByte(this.entrust_status, 19);
        _os.writeDouble(this.business_price, 20);
        _os.writeDouble(this.business_balance, 21);
        _os.writeInt(this.business_time, 22);
        _os.writeInt(this.report_time, 23);
        String stock_namegb = this.stock_namegb;
        if (stock_namegb != null) {
            _os.writeString(stock_namegb, 24);
        }
        String stock_namebig5 = this.stock_namebig5;
        if (stock_namebig5 != null) {
            _os.writeString(stock_namebig5, 25);
        }
        _os.writeByte(this.money_type, 26);
        _os.writeInt(this.entrust_time, 27);
        String stock_name = this.stock_name;
        if (stock_name != null) {
            _os.writeString(stock_name, 28);
        }
        _os.writeInt(this.record_no, 29);
        _os.writeInt(this.op_branch_no, 30);
        _os.writeInt(this.branch_no, 31);
        String seat_no = this.seat_no;
        if (seat_no != null) {
            _os.writeString(seat_no, 32);
        }
        _os.writeByte(this.confirm_flag, 33);
        _os.writeByte(this.shortsell_type, 34);
        _os.writeByte(this.hedge_flag, 35);
        _os.writeByte(this.origin_flag, 36);
        _os.writeByte(this.operator_check, 37);
        String position_str = this.position_str;
        if (position_str != null) {
            _os.writeString(position_str, 38);
        }
        String market_code = this.market_code;
        if (market_code != null) {
            _os.writeString(market_code, 39);
        }
        _os.writeInt(this.confirm_time, 40);
        _os.writeByte(this.entrust_original, 41);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Every read passes false for the required flag, so any tag may be missing. Primitive
        // reads use the current field value as the fallback, so reusing one instance for several
        // reads can carry an old value into a record whose tag is absent.
        this.init_date = _is.readInt(this.init_date, 0, false);
        // String reads take no fallback. The field always takes readString's return value for the
        // tag, whether or not the tag is present.
        this.entrust_no = _is.readString(1, false);
        this.entrust_no_x = _is.readInt(this.entrust_no_x, 2, false);
        this.curr_date = _is.readInt(this.curr_date, 3, false);
        this.curr_time = _is.readInt(this.curr_time, 4, false);
        this.operator_no = _is.readString(5, false);
        this.op_entrust_way = _is.readByte(this.op_entrust_way, 6, false);
        this.batch_no = _is.readInt(this.batch_no, 7, false);
        this.fund_account = _is.readInt(this.fund_account, 8, false);
        this.client_id = _is.readString(9, false);
        this.exchange_type = _is.readString(10, false);
        this.stock_account = _is.readString(11, false);
        this.stock_code = _is.readString(12, false);
        this.stock_type = _is.readString(13, false);
        this.entrust_bs = _is.readByte(this.entrust_bs, 14, false);
        this.entrust_prop = _is.readByte(this.entrust_prop, 15, false);
        this.entrust_amount = _is.readDouble(this.entrust_amount, 16, false);
        this.entrust_price = _is.readDouble(this.entrust_price, 17, false);
        this.business_amount = _is.readDouble(this.business_amount, 18, false);
        this.entrust_status = _is.readByte(this.entrust_status, 19, false);
        this.business_price = _is.readDouble(this.business_price, 20, false);
        this.business_balance = _is.readDouble(this.business_balance, 21, false);
        this.business_time = _is.readInt(this.business_time, 22, false);
        this.report_time = _is.readInt(this.report_time, 23, false);
        this.stock_namegb = _is.readString(24, false);
        this.stock_namebig5 = _is.readString(25, false);
        this.money_type = _is.readByte(this.money_type, 26, false);
        this.entrust_time = _is.readInt(this.entrust_time, 27, false);
        this.stock_name = _is.readString(28, false);
        this.record_no = _is.readInt(this.record_no, 29, false);
        this.op_branch_no = _is.readInt(this.op_branch_no, 30, false);
        this.branch_no = _is.readInt(this.branch_no, 31, false);
        this.seat_no = _is.readString(32, false);
        this.confirm_flag = _is.readByte(this.confirm_flag, 33, false);
        this.shortsell_type = _is.readByte(this.shortsell_type, 34, false);
        this.hedge_flag = _is.readByte(this.hedge_flag, 35, false);
        this.origin_flag = _is.readByte(this.origin_flag, 36, false);
        this.operator_check = _is.readByte(this.operator_check, 37, false);
        this.position_str = _is.readString(38, false);
        this.market_code = _is.readString(39, false);
        this.confirm_time = _is.readInt(this.confirm_time, 40, false);
        this.entrust_original = _is.readByte(this.entrust_original, 41, false);
        // The popped precision flag replaces the inherited one, so a later writeTo on this
        // instance uses the setting found during this read.
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
