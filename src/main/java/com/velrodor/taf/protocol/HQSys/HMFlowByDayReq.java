/*
 * A request holding a header, a code string, a start index and a wanted day count (commented as
 * the page size), serialised under tags 0 to 3. writeTo leaves out the header when it is null and
 * writes the other three fields on every call. readFrom requires only the code at tag 1. The
 * static header instance is the decoding template for tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowByDayReq extends JceStruct
{
    static HeaderInfo cache_stHeader;
    /**
     * 头部
     */
    public HeaderInfo stHeader;
    /**
     * 代码
     */
    public String sCode;
    /**
     * 开始序号
     */
    public short shtStartxh;
    /**
     * 需要的总天数（页大小）
     */
    public short shtWantNum;

    /**
     * The default count is 100, compared with 10 in HMFByTradeReq. As a short it is capped at
     * 32767.
     */
    public HMFlowByDayReq()
    {
        this.stHeader = null;
        this.sCode = "";
        this.shtStartxh = 0;
        this.shtWantNum = 100;
    }

    public HMFlowByDayReq(final HeaderInfo stHeader, final String sCode, final short shtStartxh, final short shtWantNum)
    {
        this.stHeader = null;
        this.sCode = "";
        this.shtStartxh = 0;
        this.shtWantNum = 100;
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
    }

    @Override
    public void display(final StringBuilder sb, final int n)
    {
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream)
    {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        // The code is written without a null check, and it is the one tag readFrom requires.
        jceOutputStream.write(this.sCode, 1);
        jceOutputStream.write(this.shtStartxh, 2);
        jceOutputStream.write(this.shtWantNum, 3);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo)jceInputStream.read(HMFlowByDayReq.cache_stHeader, 0, false);
        // This is a required read: a missing tag 1 makes decoding fail instead of keeping the
        // empty default.
        this.sCode = jceInputStream.readString(1, true);
        this.shtStartxh = jceInputStream.read(this.shtStartxh, 2, false);
        this.shtWantNum = jceInputStream.read(this.shtWantNum, 3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        HMFlowByDayReq.cache_stHeader = new HeaderInfo();
    }
}
