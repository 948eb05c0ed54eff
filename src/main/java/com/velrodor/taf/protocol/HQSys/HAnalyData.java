/*
 * Carries one bar of analysis data (time, open/high/low/close, amount, volume, settlement price, a
 * nested index structure and three Atp counters) and converts it to and from the Jce tagged
 * format. writeTo emits each field under a fixed numeric tag, and readFrom reads the same tags
 * back, so the tag numbers in the two methods must stay paired. Neither method uses tag 8. Both
 * methods wrap their work in a push/pop on the stream, and readFrom keeps the popped value in
 * _jce_double_precision_ for later writes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分析数据项
 */
public final class HAnalyData extends JceStruct {

    /**
     * 周期内时间
     */
    public HDateTime sttDateTime;

    /**
     * 开盘价
     */
    public double fOpen;

    /**
     * 最高价
     */
    public double fHigh;

    /**
     * 最低价
     */
    public double fLow;

    /**
     * 收盘价
     */
    public double fClose;

    /**
     * 成交金额
     */
    public double fAmount;

    /**
     * 成交量
     */
    public long lVolume;

    /**
     * 结算价
     */
    public double dSettlementPrice;

    /**
     * 一篮子指数
     */
    public HTogetherZhiShu sttZhiShu;

    /**
     * Atp成交量
     */
    public long uiAtpVolume;

    /**
     * Atp成交额
     */
    public double dAtpAmount;

    /**
     * Atp成交笔数
     */
    public long uiAtpTradeNum;

    /**
     * Sample instances passed to readStruct so the reader knows which struct type to build for
     * tags 1 and 10. Being static, they are shared by every instance and are only read here.
     */
    static HDateTime cache_sttDateTime = new HDateTime();
    static HTogetherZhiShu cache_sttZhiShu = new HTogetherZhiShu();

    public HAnalyData() {
        super();

        // Both nested structs start as null, so a freshly built object sends neither tag 1 nor tag
        // 10 until they are assigned.
        sttDateTime = null;
        fOpen = 0;
        fHigh = 0;
        fLow = 0;
        fClose = 0;
        fAmount = 0;
        lVolume = 0;
        dSettlementPrice = 0;
        sttZhiShu = null;
        uiAtpVolume = 0L;
        dAtpAmount = 0.0;
        uiAtpTradeNum = 0L;
    }

    public HAnalyData(HDateTime sttDateTime, double fOpen, double fHigh, double fLow, double fClose, double fAmount, long lVolume, double dSettlementPrice, HTogetherZhiShu sttZhiShu, long uiAtpVolume, double dAtpAmount, long uiAtpTradeNum) {
        super();

        this.sttDateTime = sttDateTime;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.fAmount = fAmount;
        this.lVolume = lVolume;
        this.dSettlementPrice = dSettlementPrice;
        this.sttZhiShu = sttZhiShu;
        this.uiAtpVolume = uiAtpVolume;
        this.dAtpAmount = dAtpAmount;
        this.uiAtpTradeNum = uiAtpTradeNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null nested struct is skipped rather than written, which is why the reader treats tags
        // 1 and 10 as optional.
        if (null != sttDateTime) {
            _os.writeStruct(sttDateTime, 1);
        }
        _os.writeDouble(fOpen, 2);
        _os.writeDouble(fHigh, 3);
        _os.writeDouble(fLow, 4);
        _os.writeDouble(fClose, 5);
        _os.writeDouble(fAmount, 6);
        _os.writeLong(lVolume, 7);
        _os.writeDouble(dSettlementPrice, 9);
        if (null != sttZhiShu) {
            _os.writeStruct(sttZhiShu, 10);
        }
        _os.writeLong(uiAtpVolume, 11);
        _os.writeDouble(dAtpAmount, 12);
        _os.writeLong(uiAtpTradeNum, 13);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        sttDateTime = (HDateTime) _is.readStruct(cache_sttDateTime, 1, false);
        // For each primitive, the current field value is passed as the default, so a missing tag
        // leaves the field unchanged. For example, a message without tag 7 keeps lVolume at 0 on
        // an object made by the no-arg constructor.
        fOpen = _is.readDouble(fOpen, 2, false);
        fHigh = _is.readDouble(fHigh, 3, false);
        fLow = _is.readDouble(fLow, 4, false);
        fClose = _is.readDouble(fClose, 5, false);
        fAmount = _is.readDouble(fAmount, 6, false);
        lVolume = _is.readLong(lVolume, 7, false);
        dSettlementPrice = _is.readDouble(dSettlementPrice, 9, false);
        sttZhiShu = (HTogetherZhiShu) _is.readStruct(cache_sttZhiShu, 10, false);
        uiAtpVolume = _is.readLong(uiAtpVolume, 11, false);
        dAtpAmount = _is.readDouble(dAtpAmount, 12, false);
        uiAtpTradeNum = _is.readLong(uiAtpTradeNum, 13, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
