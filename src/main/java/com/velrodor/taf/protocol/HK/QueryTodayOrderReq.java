/*
 * Carries the request for a day's order records as eight tagged fields numbered 0 to 7. The first
 * four Strings are required on read and written without null checks. stock_account and stock_code
 * are skipped when null, and the last two numbers are always written but optional on read.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTodayOrderReq extends JceStruct {
    /**
     * 港股账户
     */
    public String account;
    /**
     * 密码
     */
    public String password;
    /**
     * 交易所类别
     */
    public String exchange_type;
    /**
     * 定位串
     */
    public String position_str;
    /**
     * 股东代码
     */
    public String stock_account;
    /**
     * 证券代码
     */
    public String stock_code;
    /**
     * 查询方向
     */
    public byte query_direction;
    /**
     * 请求返回的记录的条数
     */
    public int request_num;

    /**
     * Empty-string defaults give the four unguarded String writes a value to send.
     */
    public QueryTodayOrderReq() {
        this.account = "";
        this.password = "";
        this.exchange_type = "";
        this.position_str = "";
        this.stock_account = "";
        this.stock_code = "";
        this.query_direction = 0;
        this.request_num = 0;
    }

    public QueryTodayOrderReq(String account, String password, String exchange_type, String position_str, String stock_account, String stock_code, byte query_direction, int request_num) {
        this.account = account;
        this.password = password;
        this.exchange_type = exchange_type;
        this.position_str = position_str;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // Tags 0 to 3 have no null guard, matching the required reads in readFrom, so account,
        // password, exchange_type and position_str must all be set before encoding.
        jceOutputStream.write(this.account, 0);
        jceOutputStream.write(this.password, 1);
        jceOutputStream.write(this.exchange_type, 2);
        jceOutputStream.write(this.position_str, 3);
        // stock_account and stock_code, at tags 4 and 5, are the only fields left out of the
        // stream when null.
        if (this.stock_account != null) {
            jceOutputStream.write(this.stock_account, 4);
        }
        if (this.stock_code != null) {
            jceOutputStream.write(this.stock_code, 5);
        }
        jceOutputStream.writeByte(this.query_direction, 6);
        jceOutputStream.write(this.request_num, 7);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // true makes tags 0 to 3 mandatory, while tags 4 to 7 are read with false. A stream
        // holding only the first four still decodes, with query_direction and request_num given
        // their current values as defaults.
        this.account = jceInputStream.readString(0, true);
        this.password = jceInputStream.readString(1, true);
        this.exchange_type = jceInputStream.readString(2, true);
        this.position_str = jceInputStream.readString(3, true);
        this.stock_account = jceInputStream.readString(4, false);
        this.stock_code = jceInputStream.readString(5, false);
        this.query_direction = jceInputStream.read(this.query_direction, 6, false);
        this.request_num = jceInputStream.read(this.request_num, 7, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    /**
     * No display output.
     */
    @Override
    public void display(StringBuilder sb, int i) {
    }
}
