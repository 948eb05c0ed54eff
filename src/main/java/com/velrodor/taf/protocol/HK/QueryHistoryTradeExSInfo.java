/*
 * Holds one row of the extended historical trade query result and converts it to and from the JCE
 * tagged binary format. Each of its 35 fields owns a fixed tag from 0 to 34; writeTo emits them in
 * ascending tag order and readFrom reads them back in that same order, every one as optional.
 * QueryHistoryTradeExSRsp decodes arrays of these rows through a shared prototype instance of this
 * class. Apart from the fields, the only state carried between the two methods is the inherited
 * _jce_double_precision_ value, which readFrom stores from popType and writeTo passes back to
 * pushType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Every field starts at an empty string or zero, so a freshly constructed row written by writeTo
 * emits all 35 tags; a tag drops out only when its string field has been set to null.
 */
public final class QueryHistoryTradeExSInfo extends JceStruct {

    /**
     * 返回的定位串
     */
    public String position_str = "";

    /**
     * 委托日期
     */
    public int init_date = 0;

    /**
     * 申报节点号 -- Branch编号
     */
    public int branch_no = 0;

    /**
     * 委托编号
     */
    public String sequence_no = "";

    /**
     * 委托批次号
     */
    public int allocation_id = 0;

    /**
     * 委托方式
     */
    public byte op_entrust_way = 0;

    /**
     * 交易市场
     */
    public String exchange_type = "";

    /**
     * 买卖标志
     */
    public byte entrust_bs = 0;

    /**
     * 证券代码
     */
    public String stock_code = "";

    /**
     * 客户号
     */
    public String client_id = "";

    /**
     * 资金帐户
     */
    public int fund_account = 0;

    /**
     * 成交日期
     */
    public int trade_date = 0;

    /**
     * 交收日期
     */
    public int date_back = 0;

    /**
     * 成交均价
     */
    public double average_price = 0.0;

    /**
     * 成交总额
     */
    public double total_amount = 0.0;

    /**
     * Carried as a double under tag 15, between total_amount (14) and fare0 (16); renumbering it
     * would misalign rows exchanged with peers that use the current tags.
     */
    public double gloss_balance = 0.0;

    /**
     * 手续费
     */
    public double fare0 = 0.0;

    /**
     * 印花税
     */
    public double fare1 = 0.0;

    /**
     * 公司股份交易费（期货交易费）
     */
    public double fare2 = 0.0;

    /**
     * 中央结算系统费
     */
    public double fare3 = 0.0;

    /**
     * 其它费用
     */
    public double farex = 0.0;

    /**
     * Carried as a double under tag 21, after farex (20) and before business_time (22).
     */
    public double clear_balance = 0.0;

    /**
     * 成交时间
     */
    public int business_time = 0;

    /**
     * 证券名称
     */
    public String stock_name = "";

    /**
     * 证券简称（国标）
     */
    public String stock_namegb = "";

    /**
     * 证券简称（大五码）
     */
    public String stock_namebig5 = "";

    /**
     * 货币种类
     */
    public byte money_type = 0;

    /**
     * 撤单标志
     */
    public byte cancel_flag = 0;

    /**
     * 成交状态
     */
    public byte bargain_status = 0;

    /**
     * 交易征费
     */
    public double poundage = 0.0;

    /**
     * 交易费
     */
    public double fare4 = 0.0;

    /**
     * 交易系统费
     */
    public double fare5 = 0.0;

    /**
     * 印花税
     */
    public double fare6 = 0.0;

    /**
     * 佣金
     */
    public double fare7 = 0.0;

    /**
     * Tag 34, the highest in this struct; a new field should take tag 35 onward so that existing
     * tags keep their meaning on both sides.
     */
    public double fare8 = 0.0;

    /**
     * Leaves all fields at their declared defaults; readFrom then overwrites them, and
     * QueryHistoryTradeExSRsp keeps one such instance as the element prototype for decoding
     * arrays.
     */
    public QueryHistoryTradeExSInfo() {
    }

    /**
     * Parameters run in tag order, position_str (0) through fare8 (34), and are stored as given
     * without checks; a null string stays null and later makes writeTo leave out that string's
     * tag.
     */
    public QueryHistoryTradeExSInfo(String position_str, int init_date, int branch_no, String sequence_no, int allocation_id, byte op_entrust_way, String exchange_type, byte entrust_bs, String stock_code, String client_id, int fund_account, int trade_date, int date_back, double average_price, double total_amount, double gloss_balance, double fare0, double fare1, double fare2, double fare3, double farex, double clear_balance, int business_time, String stock_name, String stock_namegb, String stock_namebig5, byte money_type, byte cancel_flag, byte bargain_status, double poundage, double fare4, double fare5, double fare6, double fare7, double fare8) {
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
        this.date_back = date_back;
        this.average_price = average_price;
        this.total_amount = total_amount;
        this.gloss_balance = gloss_balance;
        this.fare0 = fare0;
        this.fare1 = fare1;
        this.fare2 = fare2;
        this.fare3 = fare3;
        this.farex = farex;
        this.clear_balance = clear_balance;
        this.business_time = business_time;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.money_type = money_type;
        this.cancel_flag = cancel_flag;
        this.bargain_status = bargain_status;
        this.poundage = poundage;
        this.fare4 = fare4;
        this.fare5 = fare5;
        this.fare6 = fare6;
        this.fare7 = fare7;
        this.fare8 = fare8;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Matched by the popType at the end of this method; keep the two paired around all reads,
        // since the popped value is what this struct stores for writeTo.
        jceInputStream.pushType();
        // String reads take only a tag and the optional flag, while the numeric and byte reads
        // below pass the field's current value as the fallback; so when a tag is absent a number
        // keeps what it held, for example a fresh row whose stream lacks tag 12 ends with
        // date_back still 0.
        this.position_str = jceInputStream.readString(0, false);
        this.init_date = jceInputStream.readInt(this.init_date, 1, false);
        this.branch_no = jceInputStream.readInt(this.branch_no, 2, false);
        this.sequence_no = jceInputStream.readString(3, false);
        this.allocation_id = jceInputStream.readInt(this.allocation_id, 4, false);
        this.op_entrust_way = jceInputStream.readByte(this.op_entrust_way, 5, false);
        this.exchange_type = jceInputStream.readString(6, false);
        this.entrust_bs = jceInputStream.readByte(this.entrust_bs, 7, false);
        this.stock_code = jceInputStream.readString(8, false);
        this.client_id = jceInputStream.readString(9, false);
        this.fund_account = jceInputStream.readInt(this.fund_account, 10, false);
        this.trade_date = jceInputStream.readInt(this.trade_date, 11, false);
        this.date_back = jceInputStream.readInt(this.date_back, 12, false);
        this.average_price = jceInputStream.readDouble(this.average_price, 13, false);
        this.total_amount = jceInputStream.readDouble(this.total_amount, 14, false);
        this.gloss_balance = jceInputStream.readDouble(this.gloss_balance, 15, false);
        this.fare0 = jceInputStream.readDouble(this.fare0, 16, false);
        this.fare1 = jceInputStream.readDouble(this.fare1, 17, false);
        this.fare2 = jceInputStream.readDouble(this.fare2, 18, false);
        this.fare3 = jceInputStream.readDouble(this.fare3, 19, false);
        this.farex = jceInputStream.readDouble(this.farex, 20, false);
        this.clear_balance = jceInputStream.readDouble(this.clear_balance, 21, false);
        this.business_time = jceInputStream.readInt(this.business_time, 22, false);
        this.stock_name = jceInputStream.readString(23, false);
        this.stock_namegb = jceInputStream.readString(24, false);
        this.stock_namebig5 = jceInputStream.readString(25, false);
        this.money_type = jceInputStream.readByte(this.money_type, 26, false);
        this.cancel_flag = jceInputStream.readByte(this.cancel_flag, 27, false);
        this.bargain_status = jceInputStream.readByte(this.bargain_status, 28, false);
        this.poundage = jceInputStream.readDouble(this.poundage, 29, false);
        this.fare4 = jceInputStream.readDouble(this.fare4, 30, false);
        this.fare5 = jceInputStream.readDouble(this.fare5, 31, false);
        this.fare6 = jceInputStream.readDouble(this.fare6, 32, false);
        this.fare7 = jceInputStream.readDouble(this.fare7, 33, false);
        this.fare8 = jceInputStream.readDouble(this.fare8, 34, false);
        // The value returned by popType is kept in _jce_double_precision_ so that a later writeTo
        // of this same object pushes it again.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes the value saved by the last readFrom, or the inherited default when the object
        // was never read, and is balanced by the popType at the end of writeTo.
        _os.pushType(this._jce_double_precision_);
        // Strings are written only when non-null, so null omits the tag while an empty string is
        // still sent; readFrom treats every tag as optional, so either form decodes.
        if (this.position_str != null) {
            _os.writeString(this.position_str, 0);
        }
        // Ints, bytes and doubles have no null state and are always written, so tags such as 1 and
        // 2 appear even when their value is zero.
        _os.writeInt(this.init_date, 1);
        _os.writeInt(this.branch_no, 2);
        if (this.sequence_no != null) {
            _os.writeString(this.sequence_no, 3);
        }
        _os.writeInt(this.allocation_id, 4);
        _os.writeByte(this.op_entrust_way, 5);
        if (this.exchange_type != null) {
            _os.writeString(this.exchange_type, 6);
        }
        _os.writeByte(this.entrust_bs, 7);
        if (this.stock_code != null) {
            _os.writeString(this.stock_code, 8);
        }
        if (this.client_id != null) {
            _os.writeString(this.client_id, 9);
        }
        _os.writeInt(this.fund_account, 10);
        _os.writeInt(this.trade_date, 11);
        _os.writeInt(this.date_back, 12);
        _os.writeDouble(this.average_price, 13);
        _os.writeDouble(this.total_amount, 14);
        _os.writeDouble(this.gloss_balance, 15);
        _os.writeDouble(this.fare0, 16);
        _os.writeDouble(this.fare1, 17);
        _os.writeDouble(this.fare2, 18);
        _os.writeDouble(this.fare3, 19);
        _os.writeDouble(this.farex, 20);
        _os.writeDouble(this.clear_balance, 21);
        _os.writeInt(this.business_time, 22);
        if (this.stock_name != null) {
            _os.writeString(this.stock_name, 23);
        }
        if (this.stock_namegb != null) {
            _os.writeString(this.stock_namegb, 24);
        }
        if (this.stock_namebig5 != null) {
            _os.writeString(this.stock_namebig5, 25);
        }
        _os.writeByte(this.money_type, 26);
        _os.writeByte(this.cancel_flag, 27);
        _os.writeByte(this.bargain_status, 28);
        _os.writeDouble(this.poundage, 29);
        _os.writeDouble(this.fare4, 30);
        _os.writeDouble(this.fare5, 31);
        _os.writeDouble(this.fare6, 32);
        _os.writeDouble(this.fare7, 33);
        _os.writeDouble(this.fare8, 34);
        // Closes the pushType from the start of writeTo, after the last tag (34).
        _os.popType();
    }
}
