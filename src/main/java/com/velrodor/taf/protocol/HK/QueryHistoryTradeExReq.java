/*
 * Holds the request for a paged history trade query and encodes it with JCE tags 0 through 8. Tags
 * 0 to 5, including password, are marked required on read and are written with no null check.
 * stock_code, query_direction and request_num are optional on read, and only stock_code is skipped
 * on write when null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 用于历史成交的查询的接口
 */
public final class QueryHistoryTradeExReq extends JceStruct {
    public String account = "";
    /**
     * password is tag 1 and required here, whereas the fund-flow and order requests treat password
     * as an optional tag that is written only when non-null.
     */
    public String password = "";
    /**
     * 开始日期
     */
    public int start_date = 0;
    /**
     * 结束日期
     */
    public int end_date = 0;
    public String exchange_type = "";
    /**
     * 请求起始位置
     */
    public String position_str = "";
    /**
     * 股票代码
     */
    public String stock_code = "";
    /**
     * 请求方向
     */
    public byte query_direction = 0;
    /**
     * 请求条数
     */
    public int request_num = 0;

    public QueryHistoryTradeExReq() {}

    /**
     * Argument order follows tag order, which differs from the other history requests, so
     * positional calls cannot be copied between them.
     */
    public QueryHistoryTradeExReq(String account, String password, int start_date, int end_date, String exchange_type, String position_str, String stock_code, byte query_direction, int request_num) {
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
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // readFrom mirrors writeTo tag for tag. The popType result saved at the end is what
        // writeTo pushes back.
        jceInputStream.pushType();
        account = jceInputStream.readString(0, true);
        password = jceInputStream.readString(1, true);
        start_date = jceInputStream.readInt(start_date, 2, true);
        end_date = jceInputStream.readInt(end_date, 3, true);
        exchange_type = jceInputStream.readString(4, true);
        position_str = jceInputStream.readString(5, true);
        stock_code = jceInputStream.readString(6, false);
        query_direction = jceInputStream.readByte(query_direction, 7, false);
        request_num = jceInputStream.readInt(request_num, 8, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeString(account, 0);
        jceOutputStream.writeString(password, 1);
        jceOutputStream.writeInt(start_date, 2);
        jceOutputStream.writeInt(end_date, 3);
        jceOutputStream.writeString(exchange_type, 4);
        jceOutputStream.writeString(position_str, 5);
        if (null != stock_code) {
            jceOutputStream.writeString(stock_code, 6);
        }
        // query_direction and request_num are written even when they hold zero, although the
        // reader treats tags 7 and 8 as optional.
        jceOutputStream.writeByte(query_direction, 7);
        jceOutputStream.writeInt(request_num, 8);
        jceOutputStream.popType();
    }

}
