/*
 * Snapshot of a sector index: market, code and name, current and previous close values, and counts
 * of stocks overall, flat, at limit-up, rising and falling. It also holds total and float market
 * value, the run of up days, and the 3, 5 and 10 day changes. writeTo emits the sixteen fields
 * under tags 0 through 15 in declaration order, and readFrom reads every one back as optional. No
 * field is a struct, array or map, so the class needs no static samples.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  板块指数行情
 */
public final class HBlockIndexHq extends JceStruct {

    /**
     *  板块市场代码
     */
    public short sHeadMarket;

    /**
     *  板块代码
     */
    public String sHeadCode;

    /**
     *  板块名称
     */
    public String sHeadName;

    /**
     *  指数的现在值
     */
    public double fHeadNow;

    /**
     *  指数的昨收值
     */
    public double fHeadClose;

    /**
     *  股票家数
     */
    public int iStockNum;

    /**
     *  平盘股票数目
     */
    public int iEqualNum;

    /**
     *  涨停的家数
     */
    public int iZTNum;

    /**
     *  上涨的家数
     */
    public int iUpNum;

    /**
     *  下跌的家数
     */
    public int iDownNum;

    /**
     *  总市值
     */
    public double dTotalMarketValue;

    /**
     *  流通市值
     */
    public double dCirculationMarketValue;

    /**
     *  连续上涨天数
     */
    public int iUpNDay;

    /**
     *  最近3天涨幅
     */
    public double d3DayChg;

    /**
     *  最近5天涨幅
     */
    public double d5DayChg;

    /**
     *  最近10天涨幅
     */
    public double d10DayChg;

    public HBlockIndexHq() {
        super();

        // Strings start as empty rather than null, so the no-arg object writes tags 1 and 2; only
        // an explicit null drops them.
        sHeadMarket = 0;
        sHeadCode = "";
        sHeadName = "";
        fHeadNow = 0;
        fHeadClose = 0;
        iStockNum = 0;
        iEqualNum = 0;
        iZTNum = 0;
        iUpNum = 0;
        iDownNum = 0;
        dTotalMarketValue = 0;
        dCirculationMarketValue = 0;
        iUpNDay = 0;
        d3DayChg = 0;
        d5DayChg = 0;
        d10DayChg = 0;
    }

    /**
     * Parameter order matches tag order, so positional arguments line up with tags 0 to 15.
     */
    public HBlockIndexHq(short sHeadMarket, String sHeadCode, String sHeadName, double fHeadNow, double fHeadClose, int iStockNum, int iEqualNum, int iZTNum, int iUpNum, int iDownNum, double dTotalMarketValue, double dCirculationMarketValue, int iUpNDay, double d3DayChg, double d5DayChg, double d10DayChg) {
        super();

        this.sHeadMarket = sHeadMarket;
        this.sHeadCode = sHeadCode;
        this.sHeadName = sHeadName;
        this.fHeadNow = fHeadNow;
        this.fHeadClose = fHeadClose;
        this.iStockNum = iStockNum;
        this.iEqualNum = iEqualNum;
        this.iZTNum = iZTNum;
        this.iUpNum = iUpNum;
        this.iDownNum = iDownNum;
        this.dTotalMarketValue = dTotalMarketValue;
        this.dCirculationMarketValue = dCirculationMarketValue;
        this.iUpNDay = iUpNDay;
        this.d3DayChg = d3DayChg;
        this.d5DayChg = d5DayChg;
        this.d10DayChg = d10DayChg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(sHeadMarket, 0);
        // Both string tags are skipped when null, which matches readFrom reading tags 1 and 2 as
        // optional.
        if (null != sHeadCode) {
            _os.writeString(sHeadCode, 1);
        }
        if (null != sHeadName) {
            _os.writeString(sHeadName, 2);
        }
        _os.writeDouble(fHeadNow, 3);
        _os.writeDouble(fHeadClose, 4);
        _os.writeInt(iStockNum, 5);
        _os.writeInt(iEqualNum, 6);
        _os.writeInt(iZTNum, 7);
        _os.writeInt(iUpNum, 8);
        _os.writeInt(iDownNum, 9);
        _os.writeDouble(dTotalMarketValue, 10);
        _os.writeDouble(dCirculationMarketValue, 11);
        _os.writeInt(iUpNDay, 12);
        _os.writeDouble(d3DayChg, 13);
        _os.writeDouble(d5DayChg, 14);
        _os.writeDouble(d10DayChg, 15);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Numeric reads pass the field itself as the default. So a sender that omits tag 12, for
        // example, leaves iUpNDay at 0 on a no-arg instance. The two string reads take no default.
        sHeadMarket = _is.readShort(sHeadMarket, 0, false);
        sHeadCode = _is.readString(1, false);
        sHeadName = _is.readString(2, false);
        fHeadNow = _is.readDouble(fHeadNow, 3, false);
        fHeadClose = _is.readDouble(fHeadClose, 4, false);
        iStockNum = _is.readInt(iStockNum, 5, false);
        iEqualNum = _is.readInt(iEqualNum, 6, false);
        iZTNum = _is.readInt(iZTNum, 7, false);
        iUpNum = _is.readInt(iUpNum, 8, false);
        iDownNum = _is.readInt(iDownNum, 9, false);
        dTotalMarketValue = _is.readDouble(dTotalMarketValue, 10, false);
        dCirculationMarketValue = _is.readDouble(dCirculationMarketValue, 11, false);
        iUpNDay = _is.readInt(iUpNDay, 12, false);
        d3DayChg = _is.readDouble(d3DayChg, 13, false);
        d5DayChg = _is.readDouble(d5DayChg, 14, false);
        d10DayChg = _is.readDouble(d10DayChg, 15, false);
        // The value popped at the end is kept in _jce_double_precision_, and the next writeTo call
        // pushes it again.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
