/*
 * A request message holding a header, a code string, a start index, a wanted count and a push
 * flag, serialised under tags 0 to 4. writeTo skips the header when it is null but writes the
 * other four fields every time. readFrom treats only the code at tag 1 as required. The static
 * header instance is the template used to decode tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFByTradeReq extends JceStruct
{
    static HeaderInfo cache_stHeader;
    static int cache_ePushFlag;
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
     * 请求数量（页大小）
     */
    public short shtWantNum;
    /**
     * 推送标志
     */
    public int ePushFlag;

    /**
     * By default it asks for 10 items from index 0, with push flag 0 and no header. shtWantNum is
     * a short, so it cannot go above 32767.
     */
    public HMFByTradeReq()
    {
        this.stHeader = null;
        this.sCode = "";
        this.shtStartxh = 0;
        this.shtWantNum = 10;
        this.ePushFlag = 0;
    }

    public HMFByTradeReq(final HeaderInfo stHeader, final String sCode, final short shtStartxh, final short shtWantNum, final int ePushFlag)
    {
        this.stHeader = null;
        this.sCode = "";
        this.shtStartxh = 0;
        this.shtWantNum = 10;
        this.ePushFlag = 0;
        // The arguments replace every default, including the 10-item count.
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.ePushFlag = ePushFlag;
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
        // Unlike the header, the code is written without a null check, and it is the one field the
        // reader requires.
        jceOutputStream.write(this.sCode, 1);
        jceOutputStream.write(this.shtStartxh, 2);
        jceOutputStream.write(this.shtWantNum, 3);
        jceOutputStream.write(this.ePushFlag, 4);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo)jceInputStream.read(HMFByTradeReq.cache_stHeader, 0, false);
        // A stream without tag 1 fails to decode here instead of falling back to the empty
        // default.
        this.sCode = jceInputStream.readString(1, true);
        this.shtStartxh = jceInputStream.read(this.shtStartxh, 2, false);
        this.shtWantNum = jceInputStream.read(this.shtWantNum, 3, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 4, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        HMFByTradeReq.cache_stHeader = new HeaderInfo();
        HMFByTradeReq.cache_ePushFlag = 0;
    }
}
