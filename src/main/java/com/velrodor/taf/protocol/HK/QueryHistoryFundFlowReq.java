/*
 * Holds the request for a paged history fund-flow query and converts it to and from a JCE tagged
 * stream. Callers fill the public fields or use the full constructor. writeTo then emits tags 0 to
 * 7 in ascending order, and readFrom reads them back in that same order, so both methods must
 * agree on every tag number and type. Tags 0 to 3 and 7 are marked required on read, and tags 4 to
 * 6 are marked optional.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 用于历史流水查询的接口
 */
public final class QueryHistoryFundFlowReq extends JceStruct {
    /**
     * Tag 0 is marked required on read and is written with no null check, unlike password on tag
     * 4.
     */
    public String account = "";
    /**
     * 查询起始日期
     */
    public int begin_date = 0;
    /**
     * 查询结束日期
     */
    public int end_date = 0;
    /**
     * 请求起始位置
     */
    public String position_str = "";
    public String password = "";
    public byte money_type = 0;
    public int request_num = 0;
    public byte query_direction = 0;

    public QueryHistoryFundFlowReq() {}

    public QueryHistoryFundFlowReq(String account, int begin_date, int end_date, String position_str, String password, byte money_type, int request_num, byte query_direction) {
        this.account = account;
        this.begin_date = begin_date;
        this.end_date = end_date;
        this.position_str = position_str;
        this.password = password;
        this.money_type = money_type;
        this.request_num = request_num;
        this.query_direction = query_direction;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // pushType here and popType at the end bracket every field read. The value popType returns
        // is kept in the inherited field that writeTo pushes back, so a decoded request re-encodes
        // with the same setting.
        jceInputStream.pushType();
        account = jceInputStream.readString(0, true);
        begin_date = jceInputStream.readInt(begin_date, 1, true);
        end_date = jceInputStream.readInt(end_date, 2, true);
        position_str = jceInputStream.readString(3, true);
        password = jceInputStream.readString(4, false);
        money_type = jceInputStream.readByte(money_type, 5, false);
        request_num = jceInputStream.readInt(request_num, 6, false);
        query_direction = jceInputStream.readByte(query_direction, 7, true);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeString(account, 0);
        jceOutputStream.writeInt(begin_date, 1);
        jceOutputStream.writeInt(end_date, 2);
        jceOutputStream.writeString(position_str, 3);
        // password is the only guarded field, so a null leaves tag 4 out entirely; money_type and
        // request_num are still written even though their reads are optional.
        if (null != password) {
            jceOutputStream.writeString(password, 4);
        }
        jceOutputStream.writeByte(money_type, 5);
        jceOutputStream.writeInt(request_num, 6);
        jceOutputStream.writeByte(query_direction, 7);
        jceOutputStream.popType();
    }

}
