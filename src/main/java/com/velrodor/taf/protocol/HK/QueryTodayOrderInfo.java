/*
 * Holds one of a day's order records as twenty-nine fields: ten Strings, nine ints, five bytes and
 * five doubles. It converts the record to and from the tagged binary stream of JceStruct. writeTo
 * emits the fields under tags 0 to 28 in declaration order, and readFrom reads the same tags into
 * the same fields, every one as optional. String fields are written only when non-null, while
 * numeric fields are always written. Instances are the elements of QueryTodayOrderRsp.vList.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * A final JceStruct subclass that adds nothing beyond its two constructors and the three
 * overridden codec methods.
 */
public final class QueryTodayOrderInfo extends JceStruct {
    /**
     * 初始日期
     */
    public int init_date;
    /**
     * 合同号码
     */
    public String entrust_no;
    /**
     * 柜台合同号
     */
    public int entrust_no_x;
    /**
     * 当前日期
     */
    public int curr_date;
    /**
     * 当前时间
     */
    public int curr_time;
    /**
     * 操作人员
     */
    public String operator_no;
    /**
     * 委托方式
     */
    public byte op_entrust_way;
    /**
     * 成交批号
     */
    public int batch_no;
    /**
     * 资金帐号
     */
    public int fund_account;
    /**
     * 客户编号
     */
    public String client_id;
    /**
     * 交易所类别
     */
    public String exchange_type;
    /**
     * 交易账号
     */
    public String stock_account;
    /**
     * 证券代码
     */
    public String stock_code;
    /**
     * 证券类别
     */
    public String stock_type;
    /**
     * 买卖方向
     */
    public byte entrust_bs;
    /**
     * 委托属性
     */
    public byte entrust_prop;
    /**
     * 委托数量
     */
    public double entrust_amount;
    /**
     * 委托价格
     */
    public double entrust_price;
    /**
     * 成交数量
     */
    public double business_amount;
    /**
     * 委托状态
     */
    public byte entrust_status;
    /**
     * 成交价格
     */
    public double business_price;
    /**
     * 成交金额
     */
    public double business_balance;
    /**
     * 成交时间
     */
    public int business_time;
    /**
     * 申报时间
     */
    public int report_time;
    /**
     * 简体中文名称
     */
    public String stock_namegb;
    /**
     * 繁体中文名称
     */
    public String stock_namebig5;
    /**
     * 币种
     */
    public byte money_type;
    /**
     * 委托时间
     */
    public int entrust_time;
    /**
     * 证券名称
     */
    public String stock_name;

    /**
     * Sets each of the ten String fields to an empty string and every numeric field to zero, so a
     * fresh instance writes all twenty-nine tags.
     */
    public QueryTodayOrderInfo() {
        this.init_date = 0;
        this.entrust_no = "";
        this.entrust_no_x = 0;
        this.curr_date = 0;
        this.curr_time = 0;
        this.operator_no = "";
        this.op_entrust_way = 0;
        this.batch_no = 0;
        this.fund_account = 0;
        this.client_id = "";
        this.exchange_type = "";
        this.stock_account = "";
        this.stock_code = "";
        this.stock_type = "";
        this.entrust_bs = 0;
        this.entrust_prop = 0;
        this.entrust_amount = 0;
        this.entrust_price = 0;
        this.business_amount = 0;
        this.entrust_status = 0;
        this.business_price = 0;
        this.business_balance = 0;
        this.business_time = 0;
        this.report_time = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.money_type = 0;
        this.entrust_time = 0;
        this.stock_name = "";
    }

    /**
     * Takes all twenty-nine values in tag order and assigns them unchecked. A null String here
     * drops its tag from writeTo; for example, a null stock_type leaves out tag 13.
     */
    public QueryTodayOrderInfo(int init_date, String entrust_no, int entrust_no_x, int curr_date, int curr_time, String operator_no, byte op_entrust_way, int batch_no, int fund_account, String client_id, String exchange_type, String stock_account, String stock_code, String stock_type, byte entrust_bs, byte entrust_prop, double entrust_amount, double entrust_price, double business_amount, byte entrust_status, double business_price, double business_balance, int business_time, int report_time, String stock_namegb, String stock_namebig5, byte money_type, int entrust_time, String stock_name) {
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
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // pushType with this struct's _jce_double_precision_ opens the encoding, and popType after
        // tag 28 closes it, so both must stay at the ends.
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.init_date, 0);
        // entrust_no is a String at tag 1 and entrust_no_x is an int at tag 2. They are separate
        // tags with different wire types, so neither can replace the other without changing both
        // methods.
        if (this.entrust_no != null) {
            jceOutputStream.write(this.entrust_no, 1);
        }
        jceOutputStream.write(this.entrust_no_x, 2);
        jceOutputStream.write(this.curr_date, 3);
        jceOutputStream.write(this.curr_time, 4);
        if (this.operator_no != null) {
            jceOutputStream.write(this.operator_no, 5);
        }
        // The five byte fields, at tags 6, 14, 15, 19 and 26, use writeByte here and the byte
        // overload of read in readFrom.
        jceOutputStream.writeByte(this.op_entrust_way, 6);
        jceOutputStream.write(this.batch_no, 7);
        jceOutputStream.write(this.fund_account, 8);
        if (this.client_id != null) {
            jceOutputStream.write(this.client_id, 9);
        }
        if (this.exchange_type != null) {
            jceOutputStream.write(this.exchange_type, 10);
        }
        if (this.stock_account != null) {
            jceOutputStream.write(this.stock_account, 11);
        }
        if (this.stock_code != null) {
            jceOutputStream.write(this.stock_code, 12);
        }
        if (this.stock_type != null) {
            jceOutputStream.write(this.stock_type, 13);
        }
        jceOutputStream.writeByte(this.entrust_bs, 14);
        jceOutputStream.writeByte(this.entrust_prop, 15);
        // Tags 16 to 21 mix five doubles with the byte entrust_status at 19. Each is written
        // whatever its value, zero included.
        jceOutputStream.write(this.entrust_amount, 16);
        jceOutputStream.write(this.entrust_price, 17);
        jceOutputStream.write(this.business_amount, 18);
        jceOutputStream.writeByte(this.entrust_status, 19);
        jceOutputStream.write(this.business_price, 20);
        jceOutputStream.write(this.business_balance, 21);
        jceOutputStream.write(this.business_time, 22);
        jceOutputStream.write(this.report_time, 23);
        // The name Strings at tags 24 and 25 and stock_name at tag 28 are three independent tags,
        // and writing one does not fill the others.
        if (this.stock_namegb != null) {
            jceOutputStream.write(this.stock_namegb, 24);
        }
        if (this.stock_namebig5 != null) {
            jceOutputStream.write(this.stock_namebig5, 25);
        }
        jceOutputStream.writeByte(this.money_type, 26);
        jceOutputStream.write(this.entrust_time, 27);
        if (this.stock_name != null) {
            jceOutputStream.write(this.stock_name, 28);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads the tags in the same order they are written, then stores the value popType returns
        // in _jce_double_precision_.
        jceInputStream.pushType();
        // Every read passes false, so any subset of tags 0 to 28 decodes. Numeric reads get the
        // field's current value as their default, and readString results replace the String fields
        // outright.
        this.init_date = jceInputStream.read(this.init_date, 0, false);
        this.entrust_no = jceInputStream.readString(1, false);
        this.entrust_no_x = jceInputStream.read(this.entrust_no_x, 2, false);
        this.curr_date = jceInputStream.read(this.curr_date, 3, false);
        this.curr_time = jceInputStream.read(this.curr_time, 4, false);
        this.operator_no = jceInputStream.readString(5, false);
        this.op_entrust_way = jceInputStream.read(this.op_entrust_way, 6, false);
        this.batch_no = jceInputStream.read(this.batch_no, 7, false);
        this.fund_account = jceInputStream.read(this.fund_account, 8, false);
        this.client_id = jceInputStream.readString(9, false);
        this.exchange_type = jceInputStream.readString(10, false);
        this.stock_account = jceInputStream.readString(11, false);
        this.stock_code = jceInputStream.readString(12, false);
        this.stock_type = jceInputStream.readString(13, false);
        // For example, if a stream carries only tags 0 and 12, init_date and stock_code come from
        // it. The other numeric fields keep their defaults, and the other Strings take
        // readString's result for an absent tag.
        this.entrust_bs = jceInputStream.read(this.entrust_bs, 14, false);
        this.entrust_prop = jceInputStream.read(this.entrust_prop, 15, false);
        this.entrust_amount = jceInputStream.read(this.entrust_amount, 16, false);
        this.entrust_price = jceInputStream.read(this.entrust_price, 17, false);
        this.business_amount = jceInputStream.read(this.business_amount, 18, false);
        this.entrust_status = jceInputStream.read(this.entrust_status, 19, false);
        this.business_price = jceInputStream.read(this.business_price, 20, false);
        this.business_balance = jceInputStream.read(this.business_balance, 21, false);
        // business_time, report_time and entrust_time, at tags 22, 23 and 27, are plain ints taken
        // as decoded, with no range or format check.
        this.business_time = jceInputStream.read(this.business_time, 22, false);
        this.report_time = jceInputStream.read(this.report_time, 23, false);
        this.stock_namegb = jceInputStream.readString(24, false);
        this.stock_namebig5 = jceInputStream.readString(25, false);
        this.money_type = jceInputStream.read(this.money_type, 26, false);
        this.entrust_time = jceInputStream.read(this.entrust_time, 27, false);
        this.stock_name = jceInputStream.readString(28, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    /**
     * display is empty and writes nothing into sb.
     */
    @Override
    public void display(StringBuilder sb, int i) {
    }
}
