/*
 * Carries the request for the historical trade query and converts it to and from the JCE tagged
 * format under tags 0 to 10. It differs from QueryHistoryTradeExSReq by the extra action and
 * stock_account fields, which shifts stock_code to tag 8 and the direction and row count to tags 9
 * and 10. Tags 0 to 6 are required on read and written unguarded; the rest are optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeReq extends JceStruct {

    /**
     * 资金帐号
     */
    public String account = "";

    /**
     * 交易密码
     */
    public String password = "";

    /**
     * 开始日期
     */
    public int start_date = 0;

    /**
     * 中止日期
     */
    public int end_date = 0;

    /**
     * 交易市场
     */
    public String exchange_type = "";

    /**
     * 定位串
     */
    public String position_str = "";

    /**
     * 查询选项
     */
    public String action = "";

    /**
     * 股东代码
     */
    public String stock_account = "";

    /**
     * 查询的股票代码
     */
    public String stock_code = "";

    /**
     * 查询方向
     */
    public byte query_direction = 0;

    /**
     * 查询请求条数
     */
    public int request_num = 0;

    public QueryHistoryTradeReq() {
    }

    /**
     * Arguments follow tag order 0 to 10 and are stored unchecked; account, password,
     * exchange_type, position_str and action are later written with no null guard.
     */
    public QueryHistoryTradeReq(String account, String password, int start_date, int end_date, String exchange_type, String position_str, String action, String stock_account, String stock_code, byte query_direction, int request_num) {
        this.account = account;
        this.password = password;
        this.start_date = start_date;
        this.end_date = end_date;
        this.exchange_type = exchange_type;
        this.position_str = position_str;
        this.action = action;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.request_num = request_num;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The required flag is true for tags 0 to 6, so a decoded request must carry account
        // through action; tags 7 to 10 use false, and the byte and int reads there fall back to
        // their current field values.
        this.account = jceInputStream.readString(0, true);
        this.password = jceInputStream.readString(1, true);
        this.start_date = jceInputStream.readInt(this.start_date, 2, true);
        this.end_date = jceInputStream.readInt(this.end_date, 3, true);
        this.exchange_type = jceInputStream.readString(4, true);
        this.position_str = jceInputStream.readString(5, true);
        this.action = jceInputStream.readString(6, true);
        this.stock_account = jceInputStream.readString(7, false);
        this.stock_code = jceInputStream.readString(8, false);
        this.query_direction = jceInputStream.readByte(this.query_direction, 9, false);
        this.request_num = jceInputStream.readInt(this.request_num, 10, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeString(this.account, 0);
        _os.writeString(this.password, 1);
        _os.writeInt(this.start_date, 2);
        _os.writeInt(this.end_date, 3);
        _os.writeString(this.exchange_type, 4);
        _os.writeString(this.position_str, 5);
        _os.writeString(this.action, 6);
        // Only stock_account and stock_code are null-guarded; query_direction and request_num are
        // primitives, so tags 9 and 10 always go out, for example request_num 0 if never set.
        if (this.stock_account != null) {
            _os.writeString(this.stock_account, 7);
        }
        if (this.stock_code != null) {
            _os.writeString(this.stock_code, 8);
        }
        _os.writeByte(this.query_direction, 9);
        _os.writeInt(this.request_num, 10);
        _os.popType();
    }

}
