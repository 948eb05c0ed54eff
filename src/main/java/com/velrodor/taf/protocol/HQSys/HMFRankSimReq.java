/*
 * A ranking request holding a header, a stock type, a count (commented as the statistics period),
 * a rank type and a push flag, serialised under tags 0 to 4. Only the header is optional on write;
 * the four ints are written on every call. Every tag is optional on read. The static header
 * instance is the decoding template for tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFRankSimReq extends JceStruct
{
    static HeaderInfo cache_stHeader;
    static int cache_eStockType;
    static int cache_eRankType;
    static int cache_ePushFlag;
    /**
     * 头部
     */
    public HeaderInfo stHeader;
    /**
     * 统计类型
     */
    public int eStockType;
    /**
     * 统计周期
     */
    public int iNum;
    /**
     * 排行类型
     */
    public int eRankType;
    /**
     * 推送标志
     */
    public int ePushFlag;

    /**
     * A default instance asks for rank type 6, not 0, so a caller who wants another kind of
     * ranking must set eRankType.
     */
    public HMFRankSimReq()
    {
        this.stHeader = null;
        this.eStockType = 0;
        this.iNum = 0;
        this.eRankType = 6;
        this.ePushFlag = 0;
    }

    /**
     * Each argument replaces its default, including the rank type of 6.
     */
    public HMFRankSimReq(final HeaderInfo stHeader, final int eStockType, final int iNum, final int eRankType, final int ePushFlag)
    {
        this.stHeader = null;
        this.eStockType = 0;
        this.iNum = 0;
        this.eRankType = 6;
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iNum = iNum;
        this.eRankType = eRankType;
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
        // The ints have no null state, so tags 1 to 4 always appear in the output, even when they
        // are zero.
        jceOutputStream.write(this.eStockType, 1);
        jceOutputStream.write(this.iNum, 2);
        jceOutputStream.write(this.eRankType, 3);
        jceOutputStream.write(this.ePushFlag, 4);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        jceInputStream.pushType();
        // The header is decoded against the shared template. The int reads that follow pass the
        // current field value as their default.
        this.stHeader = (HeaderInfo)jceInputStream.read(HMFRankSimReq.cache_stHeader, 0, false);
        this.eStockType = jceInputStream.read(this.eStockType, 1, false);
        this.iNum = jceInputStream.read(this.iNum, 2, false);
        this.eRankType = jceInputStream.read(this.eRankType, 3, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 4, false);
        // The popped precision replaces this struct's setting for later writes.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        HMFRankSimReq.cache_stHeader = new HeaderInfo();
        HMFRankSimReq.cache_eStockType = 0;
        HMFRankSimReq.cache_eRankType = 0;
        HMFRankSimReq.cache_ePushFlag = 0;
    }
}
