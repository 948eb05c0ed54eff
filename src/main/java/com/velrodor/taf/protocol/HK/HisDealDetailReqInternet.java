/*
 * Request for historical deal details holding a fund account, client id, account type, start and
 * end dates and a function id, encoded as JCE tags 0 to 5. readFrom sets the required flag on
 * every tag except client_id at tag 1. writeTo writes all six fields on every call, in the same
 * tag order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史成交明细请求结构
 */
public final class HisDealDetailReqInternet extends JceStruct
{

    /**
     * 资金账号
     */
    public int fund_account = 0;
    /**
     * 用户id
     */
    public int client_id = 0;
    /**
     * 账号类型
     */
    public byte user_type = 0;
    /**
     * 开始日期
     */
    public int start_date = 0;
    /**
     * 结束日期
     */
    public int end_date = 0;
    /**
     * 功能号
     */
    public String function_id = "";

    public HisDealDetailReqInternet()
    {
    }

    public HisDealDetailReqInternet(int fund_account, int client_id, byte user_type, int start_date, int end_date, String function_id)
    {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.start_date = start_date;
        this.end_date = end_date;
        this.function_id = function_id;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.write(this.fund_account, 0);
        jceOutputStream.write(this.client_id, 1);
        jceOutputStream.writeByte(this.user_type, 2);
        jceOutputStream.write(this.start_date, 3);
        jceOutputStream.write(this.end_date, 4);
        // function_id is written even when empty, and readFrom reads tag 5 with the required flag
        // set.
        jceOutputStream.write(this.function_id, 5);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.fund_account = jceInputStream.read(this.fund_account, 0, true);
        // Tag 1 alone is optional; if it is absent, client_id keeps the value it had before
        // readFrom.
        this.client_id = jceInputStream.read(this.client_id, 1, false);
        // user_type is read through the byte overload, matching the writeByte call at tag 2.
        this.user_type = jceInputStream.read(this.user_type, 2, true);
        this.start_date = jceInputStream.read(this.start_date, 3, true);
        this.end_date = jceInputStream.read(this.end_date, 4, true);
        this.function_id = jceInputStream.readString(5, true);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
    }
}
