/*
 * Carries the request for a day's fund-flow records, encoded as six tagged fields numbered 0 to 5.
 * Unlike the row and reply structs, its first three tags are required on read, while password,
 * money_type and request_num are optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTodayFlowReq extends JceStruct {
    /**
     * 港股账户
     */
    public String account;
    /**
     * 查询方向
     */
    public byte query_direction;
    /**
     * 定位串
     */
    public String position_str;
    /**
     * 密码
     */
    public String password;
    /**
     * 币种
     */
    public byte money_type;
    /**
     * 请求记录数
     */
    public int request_num;

    /**
     * Strings start empty so that the unguarded writes of account and position_str always have a
     * value to send.
     */
    public QueryTodayFlowReq() {
        this.account = "";
        this.query_direction = 0;
        this.position_str = "";
        this.password = "";
        this.money_type = 0;
        this.request_num = 0;
    }

    public QueryTodayFlowReq(String account, byte query_direction, String position_str, String password, byte money_type, int request_num) {
        this.account = account;
        this.query_direction = query_direction;
        this.position_str = position_str;
        this.password = password;
        this.money_type = money_type;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // account and position_str are written with no null check, matching the required tags 0
        // and 2 in readFrom, so callers are expected to set both. Only password, at tag 3, is
        // skipped when null.
        jceOutputStream.write(this.account, 0);
        jceOutputStream.writeByte(this.query_direction, 1);
        jceOutputStream.write(this.position_str, 2);
        if (this.password != null) {
            jceOutputStream.write(this.password, 3);
        }
        jceOutputStream.writeByte(this.money_type, 4);
        jceOutputStream.write(this.request_num, 5);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // true makes tags 0 to 2 mandatory. The later reads pass false, so a stream holding just
        // the first three tags still decodes.
        this.account = jceInputStream.readString(0, true);
        this.query_direction = jceInputStream.read(this.query_direction, 1, true);
        this.position_str = jceInputStream.readString(2, true);
        this.password = jceInputStream.readString(3, false);
        this.money_type = jceInputStream.read(this.money_type, 4, false);
        this.request_num = jceInputStream.read(this.request_num, 5, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    /**
     * Produces no display output.
     */
    @Override
    public void display(StringBuilder sb, int i) {
    }
}
