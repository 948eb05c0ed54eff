/*
 * Holds one trade record and converts it to and from the tagged JCE binary form through writeTo
 * and readFrom. Each field has a fixed numeric tag from 0 to 26. The two methods must keep the
 * same pairing of field to tag, so that a record written by one side is read back into the same
 * fields by the other. Records of this type arrive inside QueryTradeRsp.vList, whose array reader
 * is given a default instance built by the no-argument constructor.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成交信息
 */
public final class QueryTradeInfo extends JceStruct {

    /**
     * 成交日期
     */
    public int init_date = 0;
    /**
     * 成交编号
     */
    public int serial_no = 0;
    /**
     * 资金编号
     */
    public String account = "";
    /**
     * 客户号
     */
    public String client_id = "";
    /**
     * 交易所
     */
    public String exchange_type = "";
    /**
     * 股东账号
     */
    public String stock_account = "";
    /**
     * 买卖操作
     */
    public byte entrust_bs = 0;
    /**
     * 股票代码
     */
    public String stock_code = "";
    /**
     * 股票名称(简体)
     */
    public String stock_namegb = "";
    /**
     * 股票名称(繁体)
     */
    public String stock_namebig5 = "";
    /**
     * 成交数量
     */
    public int business_amount = 0;
    /**
     * 成交价格
     */
    public double business_price = 0.0;
    /**
     * 成交余额
     */
    public double business_balance = 0.0;
    /**
     * 申报编号
     */
    public String business_no = "";
    /**
     * 成交时间
     */
    public int business_time = 0;
    /**
     * Has no description of its own; it is sent under tag 15, between business_time and
     * real_status.
     */
    public byte real_type = 0;
    /**
     * 成交状态
     */
    public byte real_status = 0;
    /**
     * 委托属性
     */
    public byte entrust_prop = 0;
    /**
     * 买卖平标志
     */
    public byte square_flag = 0;
    /**
     * 申报时间
     */
    public int peport_time = 0;
    /**
     * 定位串
     */
    public String position_str = "";
    /**
     * 帐号组
     */
    public int client_group = 0;
    /**
     * 币种
     */
    public byte money_type = 0;
    /**
     * 股票类型
     */
    public String stock_type = "";
    /**
     * 记录序号
     */
    public int record_no = 0;
    /**
     * 股票名称
     */
    public String stock_name = "";
    /**
     * 对手方席位号
     */
    public String opp_seat_no = "";

    /**
     * Leaves every field at its declared default, zero for numbers and the empty string for text,
     * which is the state QueryTradeRsp uses for its array template.
     */
    public QueryTradeInfo() {
    }

    /**
     * Copies all 27 arguments straight into the fields with no checks; a null string argument
     * stays null, and writeTo then leaves that field's tag out of the output.
     */
    public QueryTradeInfo(int init_date, int serial_no, String account, String client_id, String exchange_type, String stock_account, byte entrust_bs, String stock_code, String stock_namegb, String stock_namebig5, int business_amount, double business_price, double business_balance, String business_no, int business_time, byte real_type, byte real_status, byte entrust_prop, byte square_flag, int peport_time, String position_str, int client_group, byte money_type, String stock_type, int record_no, String stock_name, String opp_seat_no) {
        this.init_date = init_date;
        this.serial_no = serial_no;
        this.account = account;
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
        this.opp_seat_no = opp_seat_no;
    }

    /**
     * Writes fields in ascending tag order, 0 through 26, between pushType and popType. Numeric
     * and byte fields are always written, but each string is written only when it is non-null. So
     * a record whose stock_name is null produces tags 24 and 26 with no 25 between them.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Hands the inherited _jce_double_precision_ setting to the stream for the span of this
        // struct; the popType at the end must pair with this call.
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.init_date, 0);
        _os.writeInt(this.serial_no, 1);
        // The same null guard wraps every string in this method; skipping the write leaves the tag
        // absent rather than sending an empty value.
        if (null != this.account) {
            _os.writeString(this.account, 2);
        }
        if (null != this.client_id) {
            _os.writeString(this.client_id, 3);
        }
        if (null != this.exchange_type) {
            _os.writeString(this.exchange_type, 4);
        }
        if (null != this.stock_account) {
            _os.writeString(this.stock_account, 5);
        }
        _os.writeByte(this.entrust_bs, 6);
        if (null != this.stock_code) {
            _os.writeString(this.stock_code, 7);
        }
        if (null != this.stock_namegb) {
            _os.writeString(this.stock_namegb, 8);
        }
        if (null != this.stock_namebig5) {
            _os.writeString(this.stock_namebig5, 9);
        }
        _os.writeInt(this.business_amount, 10);
        _os.writeDouble(this.business_price, 11);
        _os.writeDouble(this.business_balance, 12);
        if (null != this.business_no) {
            _os.writeString(this.business_no, 13);
        }
        _os.writeInt(this.business_time, 14);
        _os.writeByte(this.real_type, 15);
        _os.writeByte(this.real_status, 16);
        _os.writeByte(this.entrust_prop, 17);
        _os.writeByte(this.square_flag, 18);
        // peport_time, the declaration time, is sent as an int under tag 19, separate from the
        // trade time business_time under tag 14.
        _os.writeInt(this.peport_time, 19);
        if (null != this.position_str) {
            _os.writeString(this.position_str, 20);
        }
        _os.writeInt(this.client_group, 21);
        _os.writeByte(this.money_type, 22);
        if (null != this.stock_type) {
            _os.writeString(this.stock_type, 23);
        }
        _os.writeInt(this.record_no, 24);
        if (null != this.stock_name) {
            _os.writeString(this.stock_name, 25);
        }
        if (null != this.opp_seat_no) {
            _os.writeString(this.opp_seat_no, 26);
        }
        _os.popType();
    }

    /**
     * Reads tags 0 through 26 in the same order writeTo wrote them, each with the required flag
     * false. Numeric fields pass their current value along with the tag, while string fields are
     * assigned directly from readString.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.init_date = _is.readInt(this.init_date, 0, false);
        this.serial_no = _is.readInt(this.serial_no, 1, false);
        this.account = _is.readString(2, false);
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
        this.opp_seat_no = _is.readString(26, false);
        // The result of popType is stored back into _jce_double_precision_, so the setting in
        // effect while reading becomes this instance's setting for a later writeTo.
        _jce_double_precision_=_is.popType();
    }

    /**
     * Has an empty body, so it appends nothing to _ds whatever _level is.
     */
    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
