/*
 * Holds the request for a paged history order query, filtered by account, market and date range
 * and continued from a position string, and encodes it with JCE tags 0 through 9. Tags 0 to 6 are
 * marked required on read and are written without a null check. password and stock_code are
 * optional strings written only when non-null. request_num is optional on read but always written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryHistoryOrderReq extends JceStruct {
    public String account = "";
    public String exchange_type = "";
    public String stock_account = "";
    /**
     * 开始时间
     */
    public int start_date = 0;
    /**
     * 结束时间
     */
    public int end_date = 0;
    /**
     * 请求方向
     */
    public byte query_direction = 0;
    /**
     * 开始的位置
     */
    public String position_str = "";
    /**
     * 密码
     */
    public String password = "";
    /**
     * 股票代码
     */
    public String stock_code = "";
    /**
     * 每次拿的数量
     */
    public int request_num = 0;

    public QueryHistoryOrderReq() {}

    /**
     * Arguments follow tag order, which puts start_date, end_date and query_direction before
     * position_str, unlike the fund-flow request. Check the argument order when moving calls
     * between the two classes.
     */
    public QueryHistoryOrderReq(String account, String exchange_type, String stock_account, int start_date, int end_date, byte query_direction, String position_str, String password, String stock_code, int request_num) {
        this.account = account;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.start_date = start_date;
        this.end_date = end_date;
        this.query_direction = query_direction;
        this.position_str = position_str;
        this.password = password;
        this.stock_code = stock_code;
        this.request_num = request_num;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 6 pass true as the required flag and tags 7 to 9 pass false. writeTo uses the
        // same tags, so changing one side alone breaks decoding.
        jceInputStream.pushType();
        account = jceInputStream.readString(0, true);
        exchange_type = jceInputStream.readString(1, true);
        stock_account = jceInputStream.readString(2, true);
        start_date = jceInputStream.readInt(start_date, 3, true);
        end_date = jceInputStream.readInt(end_date, 4, true);
        query_direction = jceInputStream.readByte(query_direction, 5, true);
        position_str = jceInputStream.readString(6, true);
        password = jceInputStream.readString(7, false);
        stock_code = jceInputStream.readString(8, false);
        request_num = jceInputStream.readInt(request_num, 9, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeString(account, 0);
        jceOutputStream.writeString(exchange_type, 1);
        jceOutputStream.writeString(stock_account, 2);
        jceOutputStream.writeInt(start_date, 3);
        jceOutputStream.writeInt(end_date, 4);
        jceOutputStream.writeByte(query_direction, 5);
        jceOutputStream.writeString(position_str, 6);
        if (null != password) {
            jceOutputStream.writeString(password, 7);
        }
        if (null != stock_code) {
            jceOutputStream.writeString(stock_code, 8);
        }
        // request_num is written even when it is zero, while the reader treats tag 9 as optional.
        jceOutputStream.writeInt(request_num, 9);
        jceOutputStream.popType();
    }

}
