/*
 * Holds one row of a historical deal result, with forty-five public fields mapped in declaration
 * order to tags 0 through 44. Compared with the detail row it adds crossing, money_type, the fare0
 * to farex doubles and several byte flags, so shared fields sit at shifted tags, e.g. stock_code
 * is 13 in the detail struct but 14 here. writeTo emits every field between pushType and popType,
 * skipping only null strings, and readFrom restores them by the same tags with none required. The
 * constructors, writeTo and readFrom all work on the same public fields.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HisDealRspInternet extends JceStruct {
    public String position_str = "";
    public int init_date = 0;
    public int branch_no = 0;
    public String sequence_no = "";
    public int allocation_id = 0;
    public int op_branch_no = 0;
    public String operator_no = "";
    public String op_station = "";
    public byte op_entrust_way = 0;
    public byte bargain_source = 0;
    public byte bargain_type = 0;
    public String exchange_type = "";
    /**
     * crossing takes tag 12, pushing entrust_bs and every later field one tag higher than in the
     * detail struct, so the two classes cannot share a tag table.
     */
    public byte crossing = 0;
    public byte entrust_bs = 0;
    public String stock_code = "";
    public byte money_type = 0;
    public String client_id = "";
    public int fund_account = 0;
    public int trade_date = 0;
    public int date_back = 0;
    public double total_amount = 0.0;
    public double average_price = 0.0;
    public double gloss_balance = 0.0;
    /**
     * fare0 to fare8 use tag 23 + N, so fare8 is tag 31, and farex follows at 32; all ten are
     * written unconditionally, zero values included.
     */
    public double fare0 = 0.0;
    public double fare1 = 0.0;
    public double fare2 = 0.0;
    public double fare3 = 0.0;
    public double fare4 = 0.0;
    public double fare5 = 0.0;
    public double fare6 = 0.0;
    public double fare7 = 0.0;
    public double fare8 = 0.0;
    public double farex = 0.0;
    public byte profit_flag = 0;
    public double clear_balance = 0.0;
    public byte short_sell = 0;
    public String remark = "";
    public byte disposal_sale = 0;
    public int business_time = 0;
    public String stock_type = "";
    public String stock_name = "";
    public byte cancel_flag = 0;
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    /**
     * bargain_status is the last field at tag 44, so a new field would take tag 45 in both writeTo
     * and readFrom to keep existing tags stable.
     */
    public byte bargain_status = 0;


    public HisDealRspInternet() {
    }

    /**
     * Assigns all forty-five arguments in order with no validation; the argument list mirrors the
     * field and tag order, so swapping two same-typed arguments such as fare3 and fare4 compiles
     * but writes each value under the other's tag.
     */
    public HisDealRspInternet(String position_str, int init_date, int branch_no, String sequence_no, int allocation_id,
                              int op_branch_no, String operator_no, String op_station, byte op_entrust_way,
                              byte bargain_source, byte bargain_type, String exchange_type, byte crossing,
                              byte entrust_bs, String stock_code, byte money_type, String client_id,
                              int fund_account, int trade_date, int date_back, double total_amount,
                              double average_price, double gloss_balance, double fare0, double fare1, double fare2,
                              double fare3, double fare4, double fare5, double fare6, double fare7, double fare8,
                              double farex, byte profit_flag, double clear_balance, byte short_sell, String remark,
                              byte disposal_sale, int business_time, String stock_type, String stock_name,
                              byte cancel_flag, String stock_namegb, String stock_namebig5, byte bargain_status) {
        this.position_str = position_str;
        this.init_date = init_date;
        this.branch_no = branch_no;
        this.sequence_no = sequence_no;
        this.allocation_id = allocation_id;
        this.op_branch_no = op_branch_no;
        this.operator_no = operator_no;
        this.op_station = op_station;
        this.op_entrust_way = op_entrust_way;
        this.bargain_source = bargain_source;
        this.bargain_type = bargain_type;
        this.exchange_type = exchange_type;
        this.crossing = crossing;
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.money_type = money_type;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.trade_date = trade_date;
        this.date_back = date_back;
        this.total_amount = total_amount;
        this.average_price = average_price;
        this.gloss_balance = gloss_balance;
        this.fare0 = fare0;
        this.fare1 = fare1;
        this.fare2 = fare2;
        this.fare3 = fare3;
        this.fare4 = fare4;
        this.fare5 = fare5;
        this.fare6 = fare6;
        this.fare7 = fare7;
        this.fare8 = fare8;
        this.farex = farex;
        this.profit_flag = profit_flag;
        this.clear_balance = clear_balance;
        this.short_sell = short_sell;
        this.remark = remark;
        this.disposal_sale = disposal_sale;
        this.business_time = business_time;
        this.stock_type = stock_type;
        this.stock_name = stock_name;
        this.cancel_flag = cancel_flag;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.bargain_status = bargain_status;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // This pushType and the popType at the end bracket all field writes, so any new field must
        // be written between them.
        _os.pushType(_jce_double_precision_);
        // A null string drops its tag entirely, e.g. a null remark means tag 36 is not written and
        // a reader finds that tag missing.
        if (null != position_str) {
            _os.writeString(position_str, 0);
        }
        _os.writeInt(init_date, 1);
        _os.writeInt(branch_no, 2);
        if (null != sequence_no) {
            _os.writeString(sequence_no, 3);
        }
        _os.writeInt(allocation_id, 4);
        _os.writeInt(op_branch_no, 5);
        if (null != operator_no) {
            _os.writeString(operator_no, 6);
        }
        if (null != op_station) {
            _os.writeString(op_station, 7);
        }
        _os.writeByte(op_entrust_way, 8);
        _os.writeByte(bargain_source, 9);
        _os.writeByte(bargain_type, 10);
        if (null != exchange_type) {
            _os.writeString(exchange_type, 11);
        }
        _os.writeByte(crossing, 12);
        _os.writeByte(entrust_bs, 13);
        if (null != stock_code) {
            _os.writeString(stock_code, 14);
        }
        _os.writeByte(money_type, 15);
        if (null != client_id) {
            _os.writeString(client_id, 16);
        }
        _os.writeInt(fund_account, 17);
        _os.writeInt(trade_date, 18);
        // Numbers are written even when zero, so a reader cannot tell an unset date_back from an
        // explicit 0.
        _os.writeInt(date_back, 19);
        _os.writeDouble(total_amount, 20);
        _os.writeDouble(average_price, 21);
        _os.writeDouble(gloss_balance, 22);
        _os.writeDouble(fare0, 23);
        _os.writeDouble(fare1, 24);
        _os.writeDouble(fare2, 25);
        _os.writeDouble(fare3, 26);
        _os.writeDouble(fare4, 27);
        _os.writeDouble(fare5, 28);
        _os.writeDouble(fare6, 29);
        _os.writeDouble(fare7, 30);
        _os.writeDouble(fare8, 31);
        _os.writeDouble(farex, 32);
        _os.writeByte(profit_flag, 33);
        // clear_balance at tag 34 sits between two byte flags; the writes here follow ascending
        // tags, and readFrom uses the same sequence.
        _os.writeDouble(clear_balance, 34);
        _os.writeByte(short_sell, 35);
        if (null != remark) {
            _os.writeString(remark, 36);
        }
        _os.writeByte(disposal_sale, 37);
        _os.writeInt(business_time, 38);
        if (null != stock_type) {
            _os.writeString(stock_type, 39);
        }
        if (null != stock_name) {
            _os.writeString(stock_name, 40);
        }
        _os.writeByte(cancel_flag, 41);
        if (null != stock_namegb) {
            _os.writeString(stock_namegb, 42);
        }
        // This if has no braces, so only the writeString is conditional and bargain_status at tag
        // 44 is always written; any second statement added here needs braces to stay inside the
        // check.
        if (null != stock_namebig5)
            _os.writeString(stock_namebig5, 43);
        _os.writeByte(bargain_status, 44);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads all forty-five tags as optional; ints, bytes and doubles pass their current value
        // as the fallback for a missing tag, while strings take whatever readString yields.
        _is.pushType();
        position_str = _is.readString(0, false);
        init_date = _is.readInt(this.init_date, 1, false);
        branch_no = _is.readInt(this.branch_no, 2, false);
        sequence_no = _is.readString(3, false);
        allocation_id = _is.readInt(this.allocation_id, 4, false);
        op_branch_no = _is.readInt(this.op_branch_no, 5, false);
        operator_no = _is.readString(6, false);
        op_station = _is.readString(7, false);
        op_entrust_way = _is.readByte(this.op_entrust_way, 8, false);
        bargain_source = _is.readByte(this.bargain_source, 9, false);
        bargain_type = _is.readByte(this.bargain_type, 10, false);
        exchange_type = _is.readString(11, false);
        // crossing is read from tag 12 and entrust_bs from 13, matching writeTo; reading this
        // struct's bytes as the detail struct would put crossing into entrust_bs.
        crossing = _is.readByte(this.crossing, 12, false);
        entrust_bs = _is.readByte(this.entrust_bs, 13, false);
        stock_code = _is.readString(14, false);
        money_type = _is.readByte(this.money_type, 15, false);
        client_id = _is.readString(16, false);
        fund_account = _is.readInt(this.fund_account, 17, false);
        trade_date = _is.readInt(this.trade_date, 18, false);
        date_back = _is.readInt(this.date_back, 19, false);
        total_amount = _is.readDouble(this.total_amount, 20, false);
        average_price = _is.readDouble(this.average_price, 21, false);
        gloss_balance = _is.readDouble(this.gloss_balance, 22, false);
        // Same tag formula as in writeTo: fareN is read from tag 23 + N.
        fare0 = _is.readDouble(this.fare0, 23, false);
        fare1 = _is.readDouble(this.fare1, 24, false);
        fare2 = _is.readDouble(this.fare2, 25, false);
        fare3 = _is.readDouble(this.fare3, 26, false);
        fare4 = _is.readDouble(this.fare4, 27, false);
        fare5 = _is.readDouble(this.fare5, 28, false);
        fare6 = _is.readDouble(this.fare6, 29, false);
        fare7 = _is.readDouble(this.fare7, 30, false);
        fare8 = _is.readDouble(this.fare8, 31, false);
        farex = _is.readDouble(this.farex, 32, false);
        profit_flag = _is.readByte(this.profit_flag, 33, false);
        clear_balance = _is.readDouble(this.clear_balance, 34, false);
        short_sell = _is.readByte(this.short_sell, 35, false);
        remark = _is.readString(36, false);
        disposal_sale = _is.readByte(this.disposal_sale, 37, false);
        business_time = _is.readInt(this.business_time, 38, false);
        stock_type = _is.readString(39, false);
        stock_name = _is.readString(40, false);
        cancel_flag = _is.readByte(this.cancel_flag, 41, false);
        stock_namegb = _is.readString(42, false);
        stock_namebig5 = _is.readString(43, false);
        bargain_status = _is.readByte(this.bargain_status, 44, false);
        // Stores the popped value into _jce_double_precision_, so the next writeTo from this
        // object pushes the same setting that was in effect for this read.
        _jce_double_precision_ = _is.popType();
    }
}
