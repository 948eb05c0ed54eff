/*
 * Holds one entry of a sector ranking: market code, sector code, counts of rising, flat and
 * falling stocks, the ranking value and an array of per-stock ranking records. writeTo and
 * readFrom serialize these under tags 0 to 6, in the same order in both methods.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  板块排行数据
 */
public final class HBKLedData extends JceStruct {

    /**
     *  市场代码
     */
    public short shtSetCode;

    /**
     *  代码
     */
    public String sCode;

    /**
     *  上涨股票数目
     */
    public int iUpNum;

    /**
     *  平盘股票数目
     */
    public int iEqualNum;

    /**
     *  下跌的家数
     */
    public int iDownNum;

    /**
     *  排序计算值
     */
    public double dRankValue;

    /**
     *  板块内股票
     */
    public HStockRankData[] vStock;

    /**
     * One-element sample array, filled in the static block, that tells readArray the element type
     * for tag 6.
     */
    static HStockRankData[] cache_vStock;

    public HBKLedData() {
        super();

        shtSetCode = 0;
        sCode = "";
        iUpNum = 0;
        iEqualNum = 0;
        iDownNum = 0;
        dRankValue = 0;
        vStock = null;
    }

    /**
     * Parameters follow wire tag order, so dRankValue (tag 2) comes before the three counts rather
     * than in field declaration order.
     */
    public HBKLedData(short shtSetCode, String sCode, double dRankValue, int iUpNum, int iEqualNum, int iDownNum, HStockRankData[] vStock) {
        super();

        this.shtSetCode = shtSetCode;
        this.sCode = sCode;
        this.dRankValue = dRankValue;
        this.iUpNum = iUpNum;
        this.iEqualNum = iEqualNum;
        this.iDownNum = iDownNum;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(shtSetCode, 0);
        // A null sCode or vStock is left out of the stream. readFrom accepts their absence because
        // both tags are read as optional.
        if (null != sCode) {
            _os.writeString(sCode, 1);
        }
        _os.writeDouble(dRankValue, 2);
        _os.writeInt(iUpNum, 3);
        _os.writeInt(iEqualNum, 4);
        _os.writeInt(iDownNum, 5);
        if (null != vStock) {
            _os.writeArray(vStock, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtSetCode = _is.readShort(shtSetCode, 0, false);
        sCode = _is.readString(1, false);
        dRankValue = _is.readDouble(dRankValue, 2, false);
        iUpNum = _is.readInt(iUpNum, 3, false);
        iEqualNum = _is.readInt(iEqualNum, 4, false);
        iDownNum = _is.readInt(iDownNum, 5, false);
        vStock = _is.readArray(cache_vStock, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vStock = new HStockRankData[1];
        cache_vStock[0] = new HStockRankData();
    }

}
