/*
 * Holds one row of the historical trade query result and converts it to and from the JCE tagged
 * binary format. Its 32 fields own fixed tags 0 to 31, written by writeTo and read back by
 * readFrom in the same ascending order, every one optional on read. QueryHistoryTradeRsp decodes
 * arrays of these rows through a shared prototype instance. The inherited _jce_double_precision_
 * value is the only other state: readFrom stores it from popType and writeTo hands it back to
 * pushType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Tag numbers here differ from QueryHistoryTradeExSInfo for fields with the same name, for example
 * fare3 is tag 29 here but 19 there and stock_code is 12 here but 8 there, so tags must not be
 * copied between the two classes.
 */
public final class QueryHistoryTradeInfo extends JceStruct {

    /**
     * 定位串
     */
    public String position_str = "";

    /**
     * 发生日期
     */
    public int init_date = 0;

    /**
     * 流水号
     */
    public int serial_no = 0;

    /**
     * 业务标志
     */
    public byte business_flag = 0;

    /**
     * 业务描述
     */
    public String business_name = "";

    /**
     * 明细类型
     */
    public byte business_type = 0;

    /**
     * 委托方式
     */
    public byte op_entrust_way = 0;

    /**
     * 中文类别描述
     */
    public String type_name = "";

    /**
     * 交易市场
     */
    public String exchange_type = "";

    /**
     * 交易所描述
     */
    public String exchange_name = "";

    /**
     * 交易席位号
     */
    public String seat_no = "";

    /**
     * 股东帐户
     */
    public String stock_account = "";

    /**
     * 证券代码
     */
    public String stock_code = "";

    /**
     * 证券名称
     */
    public String stock_name = "";

    /**
     * 买卖标志
     */
    public byte entrust_bs = 0;

    /**
     * 买卖描述
     */
    public String bs_name = "";

    /**
     * 成交价格
     */
    public double business_price = 0.0;

    /**
     * 成交数量
     */
    public double business_amount = 0.0;

    /**
     * 成交金额
     */
    public double business_balance = 0.0;

    /**
     * 委托编号
     */
    public int entrust_no = 0;

    /**
     * 成交序号
     */
    public int business_no = 0;

    /**
     * 申报时间
     */
    public int report_time = 0;

    /**
     * 成交时间
     */
    public int business_time = 0;

    /**
     * 成交次数
     */
    public int business_times = 0;

    /**
     * 手续费
     */
    public double fare0 = 0.0;

    /**
     * 印花税费
     */
    public double fare1 = 0.0;

    /**
     * 其它扣费
     */
    public double fare2 = 0.0;

    /**
     * 记录号
     */
    public int record_no = 0;

    /**
     * 委托日期
     */
    public int entrust_date = 0;

    /**
     * 系统费
     */
    public double fare3 = 0.0;

    /**
     * 交易征费
     */
    public double farex = 0.0;

    /**
     * 实际业务标志
     */
    public String business_flag_real = "";

    /**
     * Leaves every field at its declared default, empty strings and zeros; QueryHistoryTradeRsp
     * keeps one such instance as its array prototype.
     */
    public QueryHistoryTradeInfo() {
    }

    /**
     * Parameters run in tag order, position_str (0) through business_flag_real (31), and are
     * stored as given; a null string stays null and makes writeTo skip that tag.
     */
    public QueryHistoryTradeInfo(String position_str, int init_date, int serial_no, byte business_flag, String business_name, byte business_type, byte op_entrust_way, String type_name, String exchange_type, String exchange_name, String seat_no, String stock_account, String stock_code, String stock_name, byte entrust_bs, String bs_name, double business_price, double business_amount, double business_balance, int entrust_no, int business_no, int report_time, int business_time, int business_times, double fare0, double fare1, double fare2, int record_no, int entrust_date, double fare3, double farex, String business_flag_real) {
        this.position_str = position_str;
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.business_flag = business_flag;
        this.business_name = business_name;
        this.business_type = business_type;
        this.op_entrust_way = op_entrust_way;
        this.type_name = type_name;
        this.exchange_type = exchange_type;
        this.exchange_name = exchange_name;
        this.seat_no = seat_no;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.entrust_bs = entrust_bs;
        this.bs_name = bs_name;
        this.business_price = business_price;
        this.business_amount = business_amount;
        this.business_balance = business_balance;
        this.entrust_no = entrust_no;
        this.business_no = business_no;
        this.report_time = report_time;
        this.business_time = business_time;
        this.business_times = business_times;
        this.fare0 = fare0;
        this.fare1 = fare1;
        this.fare2 = fare2;
        this.record_no = record_no;
        this.entrust_date = entrust_date;
        this.fare3 = fare3;
        this.farex = farex;
        this.business_flag_real = business_flag_real;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Matched by the popType at the end of readFrom; every read below sits between the two,
        // and the popped value is what writeTo pushes again.
        jceInputStream.pushType();
        // String reads take no fallback, while the int, byte and double reads pass the field's
        // current value; so a stream without tag 23 leaves business_times as it was, 0 on a fresh
        // row.
        this.position_str = jceInputStream.readString(0, false);
        this.init_date = jceInputStream.readInt(this.init_date, 1, false);
        this.serial_no = jceInputStream.readInt(this.serial_no, 2, false);
        // business_flag is decoded as a byte under tag 3, whereas business_flag_real at tag 31 is
        // a string; the two are separate tags and types.
        this.business_flag = jceInputStream.readByte(this.business_flag, 3, false);
        this.business_name = jceInputStream.readString(4, false);
        this.business_type = jceInputStream.readByte(this.business_type, 5, false);
        this.op_entrust_way = jceInputStream.readByte(this.op_entrust_way, 6, false);
        this.type_name = jceInputStream.readString(7, false);
        this.exchange_type = jceInputStream.readString(8, false);
        this.exchange_name = jceInputStream.readString(9, false);
        this.seat_no = jceInputStream.readString(10, false);
        this.stock_account = jceInputStream.readString(11, false);
        this.stock_code = jceInputStream.readString(12, false);
        this.stock_name = jceInputStream.readString(13, false);
        this.entrust_bs = jceInputStream.readByte(this.entrust_bs, 14, false);
        this.bs_name = jceInputStream.readString(15, false);
        this.business_price = jceInputStream.readDouble(this.business_price, 16, false);
        this.business_amount = jceInputStream.readDouble(this.business_amount, 17, false);
        this.business_balance = jceInputStream.readDouble(this.business_balance, 18, false);
        this.entrust_no = jceInputStream.readInt(this.entrust_no, 19, false);
        this.business_no = jceInputStream.readInt(this.business_no, 20, false);
        this.report_time = jceInputStream.readInt(this.report_time, 21, false);
        this.business_time = jceInputStream.readInt(this.business_time, 22, false);
        this.business_times = jceInputStream.readInt(this.business_times, 23, false);
        this.fare0 = jceInputStream.readDouble(this.fare0, 24, false);
        this.fare1 = jceInputStream.readDouble(this.fare1, 25, false);
        this.fare2 = jceInputStream.readDouble(this.fare2, 26, false);
        this.record_no = jceInputStream.readInt(this.record_no, 27, false);
        this.entrust_date = jceInputStream.readInt(this.entrust_date, 28, false);
        this.fare3 = jceInputStream.readDouble(this.fare3, 29, false);
        this.farex = jceInputStream.readDouble(this.farex, 30, false);
        // Tag 31 is the last one read; a new field would take tag 32 in both readFrom and writeTo.
        this.business_flag_real = jceInputStream.readString(31, false);
        // Saves the popped value so a later writeTo of this object passes it back to pushType.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes the value stored by readFrom, or the inherited default on an object never read,
        // and is balanced by the popType closing writeTo.
        _os.pushType(this._jce_double_precision_);
        // Each of the 11 string fields is written only when non-null, so null omits its tag while
        // an empty string is still sent.
        if (this.position_str != null) {
            _os.writeString(this.position_str, 0);
        }
        // Numbers and bytes have no null state and are always written, so tags like 1 and 2 appear
        // even when zero.
        _os.writeInt(this.init_date, 1);
        _os.writeInt(this.serial_no, 2);
        _os.writeByte(this.business_flag, 3);
        if (this.business_name != null) {
            _os.writeString(this.business_name, 4);
        }
        _os.writeByte(this.business_type, 5);
        _os.writeByte(this.op_entrust_way, 6);
        if (this.type_name != null) {
            _os.writeString(this.type_name, 7);
        }
        if (this.exchange_type != null) {
            _os.writeString(this.exchange_type, 8);
        }
        if (this.exchange_name != null) {
            _os.writeString(this.exchange_name, 9);
        }
        if (this.seat_no != null) {
            _os.writeString(this.seat_no, 10);
        }
        if (this.stock_account != null) {
            _os.writeString(this.stock_account, 11);
        }
        if (this.stock_code != null) {
            _os.writeString(this.stock_code, 12);
        }
        if (this.stock_name != null) {
            _os.writeString(this.stock_name, 13);
        }
        _os.writeByte(this.entrust_bs, 14);
        if (this.bs_name != null) {
            _os.writeString(this.bs_name, 15);
        }
        // Tags 16 to 30 mix doubles and ints; each write call must keep the same type as the
        // matching read in readFrom, for example record_no at 27 is an int and fare3 at 29 a
        // double.
        _os.writeDouble(this.business_price, 16);
        _os.writeDouble(this.business_amount, 17);
        _os.writeDouble(this.business_balance, 18);
        _os.writeInt(this.entrust_no, 19);
        _os.writeInt(this.business_no, 20);
        _os.writeInt(this.report_time, 21);
        _os.writeInt(this.business_time, 22);
        _os.writeInt(this.business_times, 23);
        _os.writeDouble(this.fare0, 24);
        _os.writeDouble(this.fare1, 25);
        _os.writeDouble(this.fare2, 26);
        _os.writeInt(this.record_no, 27);
        _os.writeInt(this.entrust_date, 28);
        _os.writeDouble(this.fare3, 29);
        _os.writeDouble(this.farex, 30);
        if (this.business_flag_real != null) {
            _os.writeString(this.business_flag_real, 31);
        }
        // Closes the pushType from the start of writeTo, after tag 31.
        _os.popType();
    }

}
