/*
 * Holds one row of a day's fund-flow records and converts it to and from the tagged binary stream
 * used by JceStruct subclasses. writeTo emits the seventeen fields under tags 0 through 16 in
 * declaration order, and readFrom reads the same tags back into the same fields, so the tag
 * numbers in the two methods must stay paired. Every tag is optional on read, and String fields
 * are written only when non-null. Instances appear as the elements of QueryTodayFlowRsp.vList.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTodayFlowInfo extends JceStruct {
    /**
     * 资金发生日期
     */
    public int business_date;
    /**
     * 资金流水号
     */
    public String serial_no;
    /**
     * 业务标志
     */
    public byte business_flag;
    /**
     * 业务名称
     */
    public String business_name;
    /**
     * 本次发生金额
     */
    public double occur_balance;
    /**
     * 本次结存金额
     */
    public double post_balance;
    /**
     * 币种
     */
    public byte money_type;
    /**
     * 摘要
     */
    public String remark;
    /**
     * 买卖方向
     */
    public byte entrust_bs;
    /**
     * 成交数量
     */
    public double occur_amount;
    /**
     * 交易所类别
     */
    public String exchange_type;
    /**
     * 股东代码
     */
    public String stock_account;
    /**
     * 证券代码
     */
    public String stock_code;
    /**
     * 证券名称
     */
    public String stock_name;
    /**
     * 成交价格
     */
    public double business_price;
    /**
     * 定位串
     */
    public String position_str;
    /**
     * 真实的业务标志
     */
    public String business_flag_real;

    /**
     * Sets every String to an empty string and every number to zero, so a freshly built instance
     * writes all seventeen tags.
     */
    public QueryTodayFlowInfo() {
        this.business_date = 0;
        this.serial_no = "";
        this.business_flag = 0;
        this.business_name = "";
        this.occur_balance = 0;
        this.post_balance = 0;
        this.money_type = 0;
        this.remark = "";
        this.entrust_bs = 0;
        this.occur_amount = 0;
        this.exchange_type = "";
        this.stock_account = "";
        this.stock_code = "";
        this.stock_name = "";
        this.business_price = 0;
        this.position_str = "";
        this.business_flag_real = "";
    }

    /**
     * Assigns each argument as given, with no checks. A String passed as null makes writeTo skip
     * that field's tag; for example, a null remark leaves tag 7 out of the output.
     */
    public QueryTodayFlowInfo(int business_date, String serial_no, byte business_flag, String business_name, double occur_balance, double post_balance, byte money_type, String remark, byte entrust_bs, double occur_amount, String exchange_type, String stock_account, String stock_code, String stock_name, double business_price, String position_str, String business_flag_real) {
        this.business_date = business_date;
        this.serial_no = serial_no;
        this.business_flag = business_flag;
        this.business_name = business_name;
        this.occur_balance = occur_balance;
        this.post_balance = post_balance;
        this.money_type = money_type;
        this.remark = remark;
        this.entrust_bs = entrust_bs;
        this.occur_amount = occur_amount;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.business_price = business_price;
        this.position_str = position_str;
        this.business_flag_real = business_flag_real;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Pushes this struct's _jce_double_precision_ value before the first write. The matching
        // popType after tag 16 must stay last so the pair remains balanced.
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.business_date, 0);
        // Only the String fields are guarded, because a null one is left off the stream. Numeric
        // fields have no null state and are written every time, zero included.
        if (this.serial_no != null) {
            jceOutputStream.write(this.serial_no, 1);
        }
        // Byte fields go through writeByte here and through the byte overload of read in readFrom,
        // so changing a field's Java type means changing both sides.
        jceOutputStream.writeByte(this.business_flag, 2);
        if (this.business_name != null) {
            jceOutputStream.write(this.business_name, 3);
        }
        jceOutputStream.write(this.occur_balance, 4);
        jceOutputStream.write(this.post_balance, 5);
        jceOutputStream.writeByte(this.money_type, 6);
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 7);
        }
        jceOutputStream.writeByte(this.entrust_bs, 8);
        jceOutputStream.write(this.occur_amount, 9);
        if (this.exchange_type != null) {
            jceOutputStream.write(this.exchange_type, 10);
        }
        if (this.stock_account != null) {
            jceOutputStream.write(this.stock_account, 11);
        }
        if (this.stock_code != null) {
            jceOutputStream.write(this.stock_code, 12);
        }
        if (this.stock_name != null) {
            jceOutputStream.write(this.stock_name, 13);
        }
        jceOutputStream.write(this.business_price, 14);
        if (this.position_str != null) {
            jceOutputStream.write(this.position_str, 15);
        }
        if (this.business_flag_real != null) {
            jceOutputStream.write(this.business_flag_real, 16);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Mirrors writeTo. pushType opens the scope, the seventeen reads follow in tag order, and
        // the value popType returns is stored back into _jce_double_precision_.
        jceInputStream.pushType();
        // The false argument marks each tag as not required, so a stream lacking any of tags 0 to
        // 16 still decodes. Each primitive read is given the field's current value as its default.
        this.business_date = jceInputStream.read(this.business_date, 0, false);
        // readString takes no default, so the field receives whatever readString yields for its
        // tag and does not keep its empty-string start value.
        this.serial_no = jceInputStream.readString(1, false);
        this.business_flag = jceInputStream.read(this.business_flag, 2, false);
        this.business_name = jceInputStream.readString(3, false);
        this.occur_balance = jceInputStream.read(this.occur_balance, 4, false);
        this.post_balance = jceInputStream.read(this.post_balance, 5, false);
        this.money_type = jceInputStream.read(this.money_type, 6, false);
        this.remark = jceInputStream.readString(7, false);
        this.entrust_bs = jceInputStream.read(this.entrust_bs, 8, false);
        this.occur_amount = jceInputStream.read(this.occur_amount, 9, false);
        this.exchange_type = jceInputStream.readString(10, false);
        this.stock_account = jceInputStream.readString(11, false);
        this.stock_code = jceInputStream.readString(12, false);
        this.stock_name = jceInputStream.readString(13, false);
        this.business_price = jceInputStream.read(this.business_price, 14, false);
        this.position_str = jceInputStream.readString(15, false);
        this.business_flag_real = jceInputStream.readString(16, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    /**
     * Appends nothing to sb and ignores the indent i, so display output for this struct is empty.
     */
    @Override
    public void display(StringBuilder sb, int i) {
    }
}
