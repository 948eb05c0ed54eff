/*
 * Describes one historical trade record, as carried in the trade-history response array, and
 * encodes it with JCE tags 0 through 23 in declaration order. Every tag is optional on read, so
 * partial records decode. writeTo always writes the int, byte and double fields, and writes a
 * string field only when it is non-null, so the set of tags on the wire varies with which strings
 * are set.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeExInfo extends JceStruct {
    /**
     * 请求起始位置
     */
    public String position_str = "";
    /**
     * 初始日期
     */
    public int init_date = 0;
    /**
     * 营业部id
     */
    public int branch_no = 0;
    /**
     * 后返顺序号
     */
    public String sequence_no = "";
    /**
     * 调拨id
     */
    public int allocation_id = 0;
    /**
     * 委托渠道
     */
    public byte op_entrust_way = 0;
    /**
     * Tag 6 here, whereas exchange_type is tag 2 in the order record. Tag numbers are set per
     * class and cannot be shared between the two record types.
     */
    public String exchange_type = "";
    /**
     * 买卖标志
     */
    public byte entrust_bs = 0;
    /**
     * 股票代码
     */
    public String stock_code = "";
    /**
     * 客户代码
     */
    public String client_id = "";
    /**
     * 资金帐号
     */
    public int fund_account = 0;
    /**
     * 成交日期
     */
    public int trade_date = 0;
    /**
     * 交割日期
     */
    public int clear_date = 0;
    /**
     * 成交价格
     */
    public double business_price = 0.0d;
    /**
     * 成交数量
     */
    public double business_amount = 0.0d;
    /**
     * 成交金额
     */
    public double business_balance = 0.0d;
    /**
     * 成交子明细id
     */
    public int sub_detail_id = 0;
    /**
     * 成交编号
     */
    public String business_no = "";
    /**
     * 申报编号
     */
    public String report_no = "";
    /**
     * 记录编号
     */
    public int record_no = 0;
    /**
     * 成交时间
     */
    public int business_time = 0;
    /**
     * 股票名
     */
    public String stock_name = "";
    /**
     * 股票简体名
     */
    public String stock_namegb = "";
    /**
     * 股票繁体名
     */
    public String stock_namebig5 = "";

    public QueryHistoryTradeExInfo() {}

    /**
     * Assigns all 24 fields in tag order, from position_str on tag 0 through stock_namebig5 on tag
     * 23.
     */
    public QueryHistoryTradeExInfo(String position_str, int init_date, int branch_no, String sequence_no, int allocation_id, byte op_entrust_way, String exchange_type, byte entrust_bs, String stock_code, String client_id, int fund_account, int trade_date, int clear_date, double business_price, double business_amount, double business_balance, int sub_detail_id, String business_no, String report_no, int record_no, int business_time, String stock_name, String stock_namegb, String stock_namebig5) {
        this.position_str = position_str;
        this.init_date = init_date;
        this.branch_no = branch_no;
        this.sequence_no = sequence_no;
        this.allocation_id = allocation_id;
        this.op_entrust_way = op_entrust_way;
        this.exchange_type = exchange_type;
        this.entrust_bs = entrust_bs;
        this.stock_code = stock_code;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.trade_date = trade_date;
        this.clear_date = clear_date;
        this.business_price = business_price;
        this.business_amount = business_amount;
        this.business_balance = business_balance;
        this.sub_detail_id = sub_detail_id;
        this.business_no = business_no;
        this.report_no = report_no;
        this.record_no = record_no;
        this.business_time = business_time;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Opens the type bracket before the first read. popType at the end closes it, and its
        // result is kept for writeTo.
        jceInputStream.pushType();
        // Each field is read in ascending tag order with the required flag false, matching
        // writeTo's tags one for one. A mismatch in tag number or type between the two methods
        // corrupts round trips.
        position_str = jceInputStream.readString(0, false);
        init_date = jceInputStream.readInt(init_date, 1, false);
        branch_no = jceInputStream.readInt(branch_no, 2, false);
        sequence_no = jceInputStream.readString(3, false);
        allocation_id = jceInputStream.readInt(allocation_id, 4, false);
        op_entrust_way = jceInputStream.readByte(op_entrust_way, 5, false);
        exchange_type = jceInputStream.readString(6, false);
        entrust_bs = jceInputStream.readByte(entrust_bs, 7, false);
        stock_code = jceInputStream.readString(8, false);
        client_id = jceInputStream.readString(9, false);
        // fund_account travels as an int on tag 10, while client_id on tag 9 is a string. Changing
        // either type means changing both the reader and the writer.
        fund_account = jceInputStream.readInt(fund_account, 10, false);
        trade_date = jceInputStream.readInt(trade_date, 11, false);
        clear_date = jceInputStream.readInt(clear_date, 12, false);
        // Tags 13 to 15 carry price, amount and balance as doubles, stored exactly as received
        // with no rounding or cross-checking.
        business_price = jceInputStream.readDouble(business_price, 13, false);
        business_amount = jceInputStream.readDouble(business_amount, 14, false);
        business_balance = jceInputStream.readDouble(business_balance, 15, false);
        sub_detail_id = jceInputStream.readInt(sub_detail_id, 16, false);
        business_no = jceInputStream.readString(17, false);
        report_no = jceInputStream.readString(18, false);
        record_no = jceInputStream.readInt(record_no, 19, false);
        business_time = jceInputStream.readInt(business_time, 20, false);
        stock_name = jceInputStream.readString(21, false);
        stock_namegb = jceInputStream.readString(22, false);
        stock_namebig5 = jceInputStream.readString(23, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Pushes the value captured by the last readFrom, or whatever the inherited field holds on
        // a record that was never read, before any field is written.
        jceOutputStream.pushType(_jce_double_precision_);
        // String fields are null-guarded, so a null leaves its tag out, which the optional reads
        // accept. An empty string, the default, is still written.
        if (null != position_str) {
            jceOutputStream.writeString(position_str, 0);
        }
        // Numeric fields have no guard and are written even when they hold zero.
        jceOutputStream.writeInt(init_date, 1);
        jceOutputStream.writeInt(branch_no, 2);
        if (null != sequence_no) {
            jceOutputStream.writeString(sequence_no, 3);
        }
        jceOutputStream.writeInt(allocation_id, 4);
        jceOutputStream.writeByte(op_entrust_way, 5);
        if (null != exchange_type) {
            jceOutputStream.writeString(exchange_type, 6);
        }
        jceOutputStream.writeByte(entrust_bs, 7);
        if (null != stock_code) {
            jceOutputStream.writeString(stock_code, 8);
        }
        if (null != client_id) {
            jceOutputStream.writeString(client_id, 9);
        }
        jceOutputStream.writeInt(fund_account, 10);
        jceOutputStream.writeInt(trade_date, 11);
        jceOutputStream.writeInt(clear_date, 12);
        jceOutputStream.writeDouble(business_price, 13);
        jceOutputStream.writeDouble(business_amount, 14);
        jceOutputStream.writeDouble(business_balance, 15);
        jceOutputStream.writeInt(sub_detail_id, 16);
        if (null != business_no) {
            jceOutputStream.writeString(business_no, 17);
        }
        if (null != report_no) {
            jceOutputStream.writeString(report_no, 18);
        }
        jceOutputStream.writeInt(record_no, 19);
        jceOutputStream.writeInt(business_time, 20);
        if (null != stock_name) {
            jceOutputStream.writeString(stock_name, 21);
        }
        if (null != stock_namegb) {
            jceOutputStream.writeString(stock_namegb, 22);
        }
        // stock_namebig5 on tag 23 is the final field, so popType follows it to close the bracket
        // opened at the start of the method.
        if (null != stock_namebig5) {
            jceOutputStream.writeString(stock_namebig5, 23);
        }
        jceOutputStream.popType();
    }

}
