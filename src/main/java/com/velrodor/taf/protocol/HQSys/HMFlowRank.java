/*
 * One stock's ranking row: market, code, name, type, three double prices and rates, nine
 * HMFlowTrend money-flow trends over day and minute windows, a trading-status byte, an SZTData
 * record and a leading BlockBasicInfo, all encoded to and from the JCE tagged form. writeTo emits
 * tags 0 to 18 in order; it writes the primitives every time and skips any null string or nested
 * struct. readFrom reads the same tags, all of them optional. Each nested field has its own static
 * template instance that readFrom hands to the stream. pushType/popType around both methods carry
 * the struct's _jce_double_precision_ setting.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRank extends JceStruct
{
    /**
     * Eleven templates follow, one per nested field. Each is built once in the static block and
     * shared by every instance, and readFrom passes each one to the stream so it knows which
     * struct type to decode for that tag.
     */
    static HMFlowTrend cache_fDayMFlowTrend;
    static HMFlowTrend cache_f3DayMFlowTrend;
    static HMFlowTrend cache_f5DayMFlowTrend;
    static HMFlowTrend cache_f10DayMFlowTrend;
    static HMFlowTrend cache_f3MinMFlowTrend;
    static HMFlowTrend cache_f5MinMFlowTrend;
    static SZTData cache_ztData;
    static BlockBasicInfo cache_leadBlock;
    /**
     * The 10, 30 and 60-minute templates come after the block template because their fields use
     * the later tags 16 to 18.
     */
    static HMFlowTrend cache_f10MinMFlowTrend;
    static HMFlowTrend cache_f30MinMFlowTrend;
    static HMFlowTrend cache_f60MinMFlowTrend;
    /**
     * 股票市场
     */
    public short shtSetcode;
    /**
     * 股票代码
     */
    public String sCode;
    /**
     * 股票名称
     */
    public String sName;
    /**
     * 类型
     */
    public int iType;
    /**
     * 现价
     */
    public double fNowPrice;
    /**
     * 涨幅
     */
    public double fChg;
    /**
     * 涨速
     */
    public double fChange;
    /**
     * 今日资金动向
     */
    public HMFlowTrend fDayMFlowTrend;
    /**
     * 3日资金动向
     */
    public HMFlowTrend f3DayMFlowTrend;
    /**
     * 5日资金动向
     */
    public HMFlowTrend f5DayMFlowTrend;
    /**
     * 10日资金动向
     */
    public HMFlowTrend f10DayMFlowTrend;
    /**
     * 个股交易状况
     */
    public byte bTransactionStatus;
    /**
     * 3分钟资金动向
     */
    public HMFlowTrend f3MinMFlowTrend;
    /**
     * 5分钟资金动向
     */
    public HMFlowTrend f5MinMFlowTrend;
    /**
     * 涨停板信息
     */
    public SZTData ztData;
    /**
     * 领头板块
     */
    public BlockBasicInfo leadBlock;
    /**
     * 10分钟资金动向
     */
    public HMFlowTrend f10MinMFlowTrend;
    /**
     * 30分钟资金动向
     */
    public HMFlowTrend f30MinMFlowTrend;
    /**
     * 60分钟资金动向
     */
    public HMFlowTrend f60MinMFlowTrend;

    /**
     * A default row has an empty code and name, zero numbers, and null for every nested trend,
     * ztData and leadBlock. writeTo therefore emits only tags 0 to 6 and tag 11 for it.
     */
    public HMFlowRank()
    {
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.iType = 0;
        this.fNowPrice = 0.0;
        this.fChg = 0.0;
        this.fChange = 0.0;
        this.fDayMFlowTrend = null;
        this.f3DayMFlowTrend = null;
        this.f5DayMFlowTrend = null;
        this.f10DayMFlowTrend = null;
        this.bTransactionStatus = 0;
        this.f3MinMFlowTrend = null;
        this.f5MinMFlowTrend = null;
        this.ztData = null;
        this.leadBlock = null;
        this.f10MinMFlowTrend = null;
        this.f30MinMFlowTrend = null;
        this.f60MinMFlowTrend = null;
    }

    /**
     * Each argument overwrites its default. Nulls passed for any string or nested struct are
     * stored and later skipped by writeTo.
     */
    public HMFlowRank(final short shtSetcode, final String sCode, final String sName, final int iType, final double fNowPrice, final double fChg, final double fChange, final HMFlowTrend fDayMFlowTrend, final HMFlowTrend f3DayMFlowTrend, final HMFlowTrend f5DayMFlowTrend, final HMFlowTrend f10DayMFlowTrend, final byte bTransactionStatus, final HMFlowTrend f3MinMFlowTrend, final HMFlowTrend f5MinMFlowTrend, final SZTData ztData, final BlockBasicInfo leadBlock, final HMFlowTrend f10MinMFlowTrend, final HMFlowTrend f30MinMFlowTrend, final HMFlowTrend f60MinMFlowTrend)
    {
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.iType = 0;
        this.fNowPrice = 0.0;
        this.fChg = 0.0;
        this.fChange = 0.0;
        this.fDayMFlowTrend = null;
        this.f3DayMFlowTrend = null;
        this.f5DayMFlowTrend = null;
        this.f10DayMFlowTrend = null;
        this.bTransactionStatus = 0;
        this.f3MinMFlowTrend = null;
        this.f5MinMFlowTrend = null;
        this.ztData = null;
        this.leadBlock = null;
        this.f10MinMFlowTrend = null;
        this.f30MinMFlowTrend = null;
        this.f60MinMFlowTrend = null;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iType = iType;
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fChange = fChange;
        this.fDayMFlowTrend = fDayMFlowTrend;
        this.f3DayMFlowTrend = f3DayMFlowTrend;
        this.f5DayMFlowTrend = f5DayMFlowTrend;
        this.f10DayMFlowTrend = f10DayMFlowTrend;
        this.bTransactionStatus = bTransactionStatus;
        this.f3MinMFlowTrend = f3MinMFlowTrend;
        this.f5MinMFlowTrend = f5MinMFlowTrend;
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.f10MinMFlowTrend = f10MinMFlowTrend;
        this.f30MinMFlowTrend = f30MinMFlowTrend;
        this.f60MinMFlowTrend = f60MinMFlowTrend;
    }

    @Override
    public void display(final StringBuilder sb, final int n)
    {
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream)
    {
        // The pushed precision stays in effect for all nineteen writes until the popType at the
        // end; the two calls must stay paired.
        jceOutputStream.pushType(this._jce_double_precision_);
        // Market, type and the three doubles have no null state, so they are written every time,
        // even as zero.
        jceOutputStream.write(this.shtSetcode, 0);
        // Null strings are skipped, so the reader finds no tag 1 or 2 and treats the field as
        // absent.
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 2);
        }
        jceOutputStream.write(this.iType, 3);
        jceOutputStream.write(this.fNowPrice, 4);
        jceOutputStream.write(this.fChg, 5);
        jceOutputStream.write(this.fChange, 6);
        // Each nested trend is optional: its tag is written only when the field is set.
        if (this.fDayMFlowTrend != null) {
            jceOutputStream.write(this.fDayMFlowTrend, 7);
        }
        if (this.f3DayMFlowTrend != null) {
            jceOutputStream.write(this.f3DayMFlowTrend, 8);
        }
        if (this.f5DayMFlowTrend != null) {
            jceOutputStream.write(this.f5DayMFlowTrend, 9);
        }
        if (this.f10DayMFlowTrend != null) {
            jceOutputStream.write(this.f10DayMFlowTrend, 10);
        }
        // The status byte goes out through writeByte at tag 11, between the day trends and the
        // minute trends. Tag numbers follow the order in which the fields are declared, not the
        // length of the time window.
        jceOutputStream.writeByte(this.bTransactionStatus, 11);
        if (this.f3MinMFlowTrend != null) {
            jceOutputStream.write(this.f3MinMFlowTrend, 12);
        }
        if (this.f5MinMFlowTrend != null) {
            jceOutputStream.write(this.f5MinMFlowTrend, 13);
        }
        // ztData and leadBlock take tags 14 and 15. As a result, the 10, 30 and 60-minute trends
        // that follow sit at 16 to 18 instead of next to the 3 and 5-minute trends at 12 and 13.
        if (this.ztData != null) {
            jceOutputStream.write(this.ztData, 14);
        }
        if (this.leadBlock != null) {
            jceOutputStream.write(this.leadBlock, 15);
        }
        if (this.f10MinMFlowTrend != null) {
            jceOutputStream.write(this.f10MinMFlowTrend, 16);
        }
        if (this.f30MinMFlowTrend != null) {
            jceOutputStream.write(this.f30MinMFlowTrend, 17);
        }
        if (this.f60MinMFlowTrend != null) {
            jceOutputStream.write(this.f60MinMFlowTrend, 18);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream)
    {
        // Every tag is optional. The primitive reads pass the current field value as their
        // default, and the struct reads pass their template.
        jceInputStream.pushType();
        this.shtSetcode = jceInputStream.read(this.shtSetcode, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.iType = jceInputStream.read(this.iType, 3, false);
        this.fNowPrice = jceInputStream.read(this.fNowPrice, 4, false);
        this.fChg = jceInputStream.read(this.fChg, 5, false);
        this.fChange = jceInputStream.read(this.fChange, 6, false);
        // Each nested field is decoded against its own template and cast back to the field's
        // declared type.
        this.fDayMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_fDayMFlowTrend, 7, false);
        this.f3DayMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f3DayMFlowTrend, 8, false);
        this.f5DayMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f5DayMFlowTrend, 9, false);
        this.f10DayMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f10DayMFlowTrend, 10, false);
        // The byte is read through the generic read overload, which pairs with writeByte on the
        // write side.
        this.bTransactionStatus = jceInputStream.read(this.bTransactionStatus, 11, false);
        this.f3MinMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f3MinMFlowTrend, 12, false);
        this.f5MinMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f5MinMFlowTrend, 13, false);
        this.ztData = (SZTData)jceInputStream.read(HMFlowRank.cache_ztData, 14, false);
        this.leadBlock = (BlockBasicInfo)jceInputStream.read(HMFlowRank.cache_leadBlock, 15, false);
        this.f10MinMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f10MinMFlowTrend, 16, false);
        this.f30MinMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f30MinMFlowTrend, 17, false);
        this.f60MinMFlowTrend = (HMFlowTrend)jceInputStream.read(HMFlowRank.cache_f60MinMFlowTrend, 18, false);
        // The precision popped from the stream replaces this struct's setting, so a later writeTo
        // reuses it.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    static {
        // Each template is a separate instance even where the type repeats, which keeps one
        // template per tag.
        HMFlowRank.cache_fDayMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_f3DayMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_f5DayMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_f10DayMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_f3MinMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_f5MinMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_ztData = new SZTData();
        HMFlowRank.cache_leadBlock = new BlockBasicInfo();
        HMFlowRank.cache_f10MinMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_f30MinMFlowTrend = new HMFlowTrend();
        HMFlowRank.cache_f60MinMFlowTrend = new HMFlowTrend();
    }
}
