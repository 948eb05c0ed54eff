/*
 * Carries the request for the extended historical trade query and converts it to and from the JCE
 * tagged format under tags 0 to 8. Tags 0 to 5 are read as required and written without null
 * checks, while stock_code, query_direction and request_num are optional on read; readFrom and
 * writeTo must keep the same tag numbers and order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryTradeExSReq extends JceStruct {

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
     * 证券代码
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

    public QueryHistoryTradeExSReq() {
    }

    /**
     * Arguments follow tag order 0 to 8 and are stored unchecked; account, password, exchange_type
     * and position_str are later written with no null guard.
     */
    public QueryHistoryTradeExSReq(String account, String password, int start_date, int end_date, String exchange_type, String position_str, String stock_code, byte query_direction, int request_num) {
        this.account = account;
        this.password = password;
        this.start_date = start_date;
        this.end_date = end_date;
        this.exchange_type = exchange_type;
        this.position_str = position_str;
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
        // The required flag is true for tags 0 to 5, so a peer's request has to carry account
        // through position_str; from tag 6 on the flag is false, and the byte and int reads fall
        // back to the current field when their tag is absent.
        this.account = jceInputStream.readString(0, true);
        this.password = jceInputStream.readString(1, true);
        this.start_date = jceInputStream.readInt(this.start_date, 2, true);
        this.end_date = jceInputStream.readInt(this.end_date, 3, true);
        this.exchange_type = jceInputStream.readString(4, true);
        this.position_str = jceInputStream.readString(5, true);
        this.stock_code = jceInputStream.readString(6, false);
        this.query_direction = jceInputStream.readByte(this.query_direction, 7, false);
        this.request_num = jceInputStream.readInt(this.request_num, 8, false);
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
        // Only stock_code is null-guarded; query_direction and request_num are primitives, so tags
        // 7 and 8 are always sent, for example request_num 0 when the caller never set it.
        if (this.stock_code != null) {
            _os.writeString(this.stock_code, 6);
        }
        _os.writeByte(this.query_direction, 7);
        _os.writeInt(this.request_num, 8);
        _os.popType();
    }
}
