/*
 * Describes one historical order record, as carried in the order-history response array, and
 * converts it to and from a JCE stream with tags 0 through 21. Every tag is optional on read, so a
 * record with missing fields still decodes, and each numeric read receives the field's current
 * value as its first argument. writeTo always emits the numeric fields but skips any string field
 * that is null, so the set of tags on the wire depends on which strings are set.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryOrderInfo extends JceStruct {
    public String position_str = "";
    public String entrust_no = "";
    public String exchange_type = "";
    public byte op_entrust_way = 0;
    public String stock_account = "";
    public String stock_code = "";
    public String stock_name = "";
    public String stock_namegb = "";
    public String stock_namebig5 = "";
    public byte entrust_bs = 0;
    public double entrust_price = 0.0d;
    public double entrust_amount = 0.0d;
    public double business_amount = 0.0d;
    public double business_price = 0.0d;
    public double business_balance = 0.0d;
    public int business_time = 0;
    /**
     * money_type is an int here, while the fund-flow request carries its money_type as a byte, so
     * code that copies one into the other must convert.
     */
    public int money_type = 0;
    public int entrust_date = 0;
    public int entrust_time = 0;
    public byte entrust_status = 0;
    public byte entrust_prop = 0;
    public int record_no = 0;

    public QueryHistoryOrderInfo() {}

    /**
     * Assigns all 22 fields in tag order. Strings are stored as given, including null, and writeTo
     * then omits them.
     */
    public QueryHistoryOrderInfo(String position_str, String entrust_no, String exchange_type, byte op_entrust_way, String stock_account, String stock_code, String stock_name, String stock_namegb, String stock_namebig5, byte entrust_bs, double entrust_price, double entrust_amount, double business_amount, double business_price, double business_balance, int business_time, int money_type, int entrust_date, int entrust_time, byte entrust_status, byte entrust_prop, int record_no) {
        this.position_str = position_str;
        this.entrust_no = entrust_no;
        this.exchange_type = exchange_type;
        this.op_entrust_way = op_entrust_way;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.entrust_bs = entrust_bs;
        this.entrust_price = entrust_price;
        this.entrust_amount = entrust_amount;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_time = business_time;
        this.money_type = money_type;
        this.entrust_date = entrust_date;
        this.entrust_time = entrust_time;
        this.entrust_status = entrust_status;
        this.entrust_prop = entrust_prop;
        this.record_no = record_no;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Fields are read in ascending tag order, from 0 to 21, matching writeTo. A new field
        // needs the same new tag and type in both methods, or round trips go out of step.
        jceInputStream.pushType();
        position_str = jceInputStream.readString(0, false);
        entrust_no = jceInputStream.readString(1, false);
        exchange_type = jceInputStream.readString(2, false);
        op_entrust_way = jceInputStream.readByte(op_entrust_way, 3, false);
        stock_account = jceInputStream.readString(4, false);
        stock_code = jceInputStream.readString(5, false);
        stock_name = jceInputStream.readString(6, false);
        stock_namegb = jceInputStream.readString(7, false);
        stock_namebig5 = jceInputStream.readString(8, false);
        entrust_bs = jceInputStream.readByte(entrust_bs, 9, false);
        entrust_price = jceInputStream.readDouble(entrust_price, 10, false);
        entrust_amount = jceInputStream.readDouble(entrust_amount, 11, false);
        business_amount = jceInputStream.readDouble(business_amount, 12, false);
        business_price = jceInputStream.readDouble(business_price, 13, false);
        business_balance = jceInputStream.readDouble(business_balance, 14, false);
        business_time = jceInputStream.readInt(business_time, 15, false);
        money_type = jceInputStream.readInt(money_type, 16, false);
        entrust_date = jceInputStream.readInt(entrust_date, 17, false);
        entrust_time = jceInputStream.readInt(entrust_time, 18, false);
        entrust_status = jceInputStream.readByte(entrust_status, 19, false);
        entrust_prop = jceInputStream.readByte(entrust_prop, 20, false);
        record_no = jceInputStream.readInt(record_no, 21, false);
        // popType's result is stored so that writeTo can push the same value back before writing.
        // This keeps a re-encoded record consistent with how it was read.
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // A null string is skipped rather than written, so its tag is absent, and readFrom accepts
        // the gap because it marks every tag optional. The empty-string default is still written.
        if (null != position_str) {
            jceOutputStream.writeString(position_str, 0);
        }
        if (null != entrust_no) {
            jceOutputStream.writeString(entrust_no, 1);
        }
        if (null != exchange_type) {
            jceOutputStream.writeString(exchange_type, 2);
        }
        // Byte, int and double fields cannot be null, so they are always written, even when they
        // hold zero.
        jceOutputStream.writeByte(op_entrust_way, 3);
        if (null != stock_account) {
            jceOutputStream.writeString(stock_account, 4);
        }
        if (null != stock_code) {
            jceOutputStream.writeString(stock_code, 5);
        }
        if (null != stock_name) {
            jceOutputStream.writeString(stock_name, 6);
        }
        if (null != stock_namegb) {
            jceOutputStream.writeString(stock_namegb, 7);
        }
        if (null != stock_namebig5) {
            jceOutputStream.writeString(stock_namebig5, 8);
        }
        jceOutputStream.writeByte(entrust_bs, 9);
        jceOutputStream.writeDouble(entrust_price, 10);
        jceOutputStream.writeDouble(entrust_amount, 11);
        jceOutputStream.writeDouble(business_amount, 12);
        jceOutputStream.writeDouble(business_price, 13);
        jceOutputStream.writeDouble(business_balance, 14);
        jceOutputStream.writeInt(business_time, 15);
        jceOutputStream.writeInt(money_type, 16);
        jceOutputStream.writeInt(entrust_date, 17);
        jceOutputStream.writeInt(entrust_time, 18);
        jceOutputStream.writeByte(entrust_status, 19);
        jceOutputStream.writeByte(entrust_prop, 20);
        // record_no on tag 21 is the last field, so popType must follow this write to close the
        // bracket opened by pushType.
        jceOutputStream.writeInt(record_no, 21);
        jceOutputStream.popType();
    }

}
