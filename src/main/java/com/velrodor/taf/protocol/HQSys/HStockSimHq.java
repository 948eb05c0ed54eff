/*
 * Holds a simple quote snapshot for one stock: prices, volume and amount, change figures, an
 * optional nested record, a leading block, and auction totals. writeTo encodes the fields under
 * tags 1 to 14 and readFrom decodes the same tags in the same order, so a field's tag is its
 * identity on the wire. The nested structs are optional: they are skipped when null on write and
 * decoded through shared prototype instances on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSimHq extends JceStruct {
    /** 现价 */
    public double fNowPrice = 0.0;
    /** 开盘 */
    public double fOpen = 0.0;
    /** 最高 */
    public double fHigh = 0.0;
    /** 最低 */
    public double fLow = 0.0;
    /** 昨收 */
    public double fClose = 0.0;
    /** 成交量 */
    public long lVolume = 0L;
    /** 成交额 */
    public double fAmount = 0.0;
    /** 涨跌 */
    public double fChgValue = 0.0;
    /** 涨跌幅 */
    public double fChgRatio = 0.0;
    /** 振幅 */
    public double fZhenfu = 0.0;
    /**
     * Optional nested struct at tag 11; it stays null unless supplied to the constructor, and it
     * is left out of the stream while null.
     */
    public SZTData ztData = null;
    /** 领涨板块 */
    public BlockBasicInfo leadBlock = null;
    /** 集合竞价成交额 */
    public double dOpenAmount = 0.0;
    /** 集合竞价成交量 */
    public long lOpenVolume = 0L;

    public HStockSimHq() {
    }

    public HStockSimHq(double fNowPrice, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount, double fChgValue, double fChgRatio, double fZhenfu, SZTData ztData, BlockBasicInfo leadBlock, double dOpenAmount, long lOpenVolume) {
        this.fNowPrice = fNowPrice;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.fChgValue = fChgValue;
        this.fChgRatio = fChgRatio;
        this.fZhenfu = fZhenfu;
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.dOpenAmount = dOpenAmount;
        this.lOpenVolume = lOpenVolume;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // pushType and popType bracket the body; readFrom uses the same bracketing and stores
        // popType's result back into the inherited precision field.
        _os.pushType(_jce_double_precision_);
        _os.write(fNowPrice, 1);
        _os.write(fOpen, 2);
        _os.write(fHigh, 3);
        _os.write(fLow, 4);
        _os.write(fClose, 5);
        _os.write(lVolume, 6);
        _os.write(fAmount, 7);
        _os.write(fChgValue, 8);
        _os.write(fChgRatio, 9);
        _os.write(fZhenfu, 10);
        if (null != ztData) {
            _os.write(ztData, 11);
        }
        if (null != leadBlock) {
            _os.write(leadBlock, 12);
        }
        _os.write(dOpenAmount, 13);
        _os.write(lOpenVolume, 14);
        _os.popType();
    }

    /**
     * Static prototypes shared by every instance; readFrom only passes them to read as the
     * expected type at tags 11 and 12.
     */
    static SZTData cache_ztData = new SZTData();
    static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each read passes the field's current value as the fallback with required set to false,
        // so an absent tag leaves that field unchanged; on a reused object it keeps the previous
        // message's value.
        fNowPrice = _is.read(fNowPrice, 1, false);
        fOpen = _is.read(fOpen, 2, false);
        fHigh = _is.read(fHigh, 3, false);
        fLow = _is.read(fLow, 4, false);
        fClose = _is.read(fClose, 5, false);
        lVolume = _is.read(lVolume, 6, false);
        fAmount = _is.read(fAmount, 7, false);
        fChgValue = _is.read(fChgValue, 8, false);
        fChgRatio = _is.read(fChgRatio, 9, false);
        fZhenfu = _is.read(fZhenfu, 10, false);
        ztData = (SZTData) _is.read(cache_ztData, 11, false);
        leadBlock = (BlockBasicInfo) _is.read(cache_leadBlock, 12, false);
        dOpenAmount = _is.read(dOpenAmount, 13, false);
        lOpenVolume = _is.read(lOpenVolume, 14, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
