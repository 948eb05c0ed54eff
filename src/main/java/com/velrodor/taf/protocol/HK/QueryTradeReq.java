/*
 * Carries a request for a list of trade records and serializes it under JCE tags 0 to 9. Unlike
 * the other structs here, it writes the first seven fields, account through position_str, without
 * null checks and reads them with the required flag true. stock_account, query_mode and
 * request_num are optional on both sides.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询成交流水
 */
public final class QueryTradeReq extends JceStruct {

    /**
     * 交易帐号
     */
    public String account = "";
    /**
     * 资金密码
     */
    public String password = "";
    /**
     * 客户号
     */
    public String client_id = "";
    /**
     * 交易所
     */
    public String exchange_type = "";
    /**
     * 股票代码
     */
    public String stock_code = "";
    /**
     * 查询方向
     */
    public byte query_direction = 0;
    /**
     * 定位串(请求串)
     */
    public String position_str = "";
    /**
     * 股东账号
     */
    public String stock_account = "";
    /**
     * 查询状态
     */
    public byte query_mode = 0;
    /**
     * 请求记录数
     */
    public int request_num = 0;

    public QueryTradeReq() {
    }

    /**
     * Stores each argument as given; writeTo writes tags 0 to 6 without a null check, so the
     * string arguments among them should be non-null.
     */
    public QueryTradeReq(String account, String password, String client_id, String exchange_type, String stock_code, byte query_direction, String position_str, String stock_account, byte query_mode, int request_num) {
        this.account = account;
        this.password = password;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.position_str = position_str;
        this.stock_account = stock_account;
        this.query_mode = query_mode;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeString(this.account, 0);
        _os.writeString(this.password, 1);
        _os.writeString(this.client_id, 2);
        _os.writeString(this.exchange_type, 3);
        _os.writeString(this.stock_code, 4);
        _os.writeByte(this.query_direction, 5);
        _os.writeString(this.position_str, 6);
        // stock_account is the only guarded string: when it is null, tag 7 is omitted, and
        // readFrom matches this by reading tag 7 with required false.
        if (null != this.stock_account) {
            _os.writeString(this.stock_account, 7);
        }
        _os.writeByte(this.query_mode, 8);
        _os.writeInt(this.request_num, 9);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 6 are read with required true and tags 7 to 9 with false, mirroring which
        // fields writeTo always writes.
        _is.pushType();
        this.account = _is.readString(0, true);
        this.password = _is.readString(1, true);
        this.client_id = _is.readString(2, true);
        this.exchange_type = _is.readString(3, true);
        this.stock_code = _is.readString(4, true);
        this.query_direction = _is.readByte(this.query_direction, 5, true);
        this.position_str = _is.readString(6, true);
        this.stock_account = _is.readString(7, false);
        this.query_mode = _is.readByte(this.query_mode, 8, false);
        this.request_num = _is.readInt(this.request_num, 9, false);
        // Keeps the precision setting returned by popType on this instance, as the other structs
        // in this package do.
        _jce_double_precision_=_is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
