/*
 * Holds one detail row of a historical deal result as a tagged binary record of thirty public
 * fields, each bound to a fixed tag from 0 to 29 that follows its declaration order. writeTo emits
 * the fields in tag order between a pushType/popType pair, and readFrom pulls them back by the
 * same tags, so the two methods must change together. The fields are shared mutable state: the
 * constructors fill them, writeTo reads them, and readFrom overwrites them in place. Every tag is
 * optional on read, and null strings are left out on write.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HisDealDetailRspInternet extends JceStruct {
    /**
     * Strings start as empty rather than null, so a default-built object still writes every string
     * tag; only a field later set to null is skipped by writeTo.
     */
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
    public byte entrust_bs = 0;
    public String stock_code = "";
    public String client_id = "";
    public int fund_account = 0;
    public int trade_date = 0;
    public int clear_date = 0;
    /**
     * The three amounts are doubles written with writeDouble at tags 18 to 20, after the struct's
     * _jce_double_precision_ value has been pushed onto the output stream.
     */
    public double business_amount = 0.0;
    public double business_price = 0.0;
    public double business_balance = 0.0;
    public int sub_detail_id = 0;
    public String business_no = "";
    public String report_no = "";
    public int record_no = 0;
    public byte entrust_way = 0;
    public int business_time = 0;
    public String stock_name = "";
    public String stock_namegb = "";
    public String stock_namebig5 = "";

    public HisDealDetailRspInternet() {
    }

    /**
     * Copies each argument into the matching field with no checks; a null string passed here stays
     * null and its tag is then left out of writeTo's output, e.g. a null stock_code means tag 13
     * is absent.
     */
    public HisDealDetailRspInternet(String position_str, int init_date, int branch_no,
                                    String sequence_no, int allocation_id, int op_branch_no,
                                    String operator_no, String op_station, byte op_entrust_way,
                                    byte bargain_source, byte bargain_type, String exchange_type,
                                    byte entrust_bs, String stock_code, String client_id,
                                    int fund_account, int trade_date, int clear_date,
                                    double business_amount, double business_price,
                                    double business_balance, int sub_detail_id, String business_no,
                                    String report_no, int record_no, byte entrust_way,
                                    int business_time, String stock_name, String stock_namegb,
                                    String stock_namebig5) {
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
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.trade_date = trade_date;
        this.clear_date = clear_date;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.sub_detail_id = sub_detail_id;
        this.business_no = business_no;
        this.report_no = report_no;
        this.record_no = record_no;
        this.entrust_way = entrust_way;
        this.business_time = business_time;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes this struct's _jce_double_precision_ before any field is written; the matching
        // popType at the end must run after the last write, so new writes belong between the two
        // calls.
        _os.pushType(_jce_double_precision_);
        // Each string is guarded, so a null one has its tag skipped and a reader sees that tag as
        // missing, while ints, bytes and doubles are always written, zeros included.
        if (null != position_str) {
            _os.writeString(position_str, 0);
        }
        // Tag numbers are the contract with readFrom and with any peer; renumbering or reusing a
        // tag would make old data land in the wrong field.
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
        _os.writeByte(entrust_bs, 12);
        if (null != stock_code) {
            _os.writeString(stock_code, 13);
        }
        if (null != client_id) {
            _os.writeString(client_id, 14);
        }
        _os.writeInt(fund_account, 15);
        _os.writeInt(trade_date, 16);
        _os.writeInt(clear_date, 17);
        _os.writeDouble(business_amount, 18);
        _os.writeDouble(business_price, 19);
        _os.writeDouble(business_balance, 20);
        _os.writeInt(sub_detail_id, 21);
        if (null != business_no) {
            _os.writeString(business_no, 22);
        }
        if (null != report_no) {
            _os.writeString(report_no, 23);
        }
        _os.writeInt(record_no, 24);
        _os.writeByte(entrust_way, 25);
        _os.writeInt(business_time, 26);
        if (null != stock_name) {
            _os.writeString(stock_name, 27);
        }
        if (null != stock_namegb) {
            _os.writeString(stock_namegb, 28);
        }
        if (null != stock_namebig5) {
            _os.writeString(stock_namebig5, 29);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Every read passes false as the last argument, so no tag here is required and a record
        // lacking any of them still decodes.
        position_str = _is.readString(0, false);
        // Numeric reads pass the field's current value as the first argument, the fallback used
        // when that tag is absent, so a missing init_date leaves whatever the object held before.
        init_date = _is.readInt(this.init_date, 1, false);
        branch_no = _is.readInt(this.branch_no, 2, false);
        // String reads take no fallback argument, so the field is overwritten with whatever
        // readString yields for a missing tag rather than keeping its old text.
        sequence_no = _is.readString(3, false);
        allocation_id = _is.readInt(this.allocation_id, 4, false);
        op_branch_no = _is.readInt(this.op_branch_no, 5, false);
        operator_no = _is.readString(6, false);
        op_station = _is.readString(7, false);
        op_entrust_way = _is.readByte(this.op_entrust_way, 8, false);
        bargain_source = _is.readByte(this.bargain_source, 9, false);
        bargain_type = _is.readByte(this.bargain_type, 10, false);
        exchange_type = _is.readString(11, false);
        entrust_bs = _is.readByte(this.entrust_bs, 12, false);
        stock_code = _is.readString(13, false);
        client_id = _is.readString(14, false);
        fund_account = _is.readInt(this.fund_account, 15, false);
        trade_date = _is.readInt(this.trade_date, 16, false);
        clear_date = _is.readInt(this.clear_date, 17, false);
        business_amount = _is.readDouble(this.business_amount, 18, false);
        business_price = _is.readDouble(this.business_price, 19, false);
        business_balance = _is.readDouble(this.business_balance, 20, false);
        sub_detail_id = _is.readInt(this.sub_detail_id, 21, false);
        business_no = _is.readString(22, false);
        report_no = _is.readString(23, false);
        record_no = _is.readInt(this.record_no, 24, false);
        entrust_way = _is.readByte(this.entrust_way, 25, false);
        business_time = _is.readInt(this.business_time, 26, false);
        stock_name = _is.readString(27, false);
        stock_namegb = _is.readString(28, false);
        stock_namebig5 = _is.readString(29, false);
        // The value popType returns is stored back into _jce_double_precision_, so the struct
        // keeps the setting in effect for this read and pushes it again on its next writeTo.
        _jce_double_precision_ = _is.popType();
    }
}
