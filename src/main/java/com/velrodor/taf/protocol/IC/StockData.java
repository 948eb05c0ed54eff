/*
 * Pairs a stock identity (StockInfo at tag 1) with an array of HqData entries at tag 2 and encodes
 * both as JCE fields. Either field is omitted when it is null.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockData extends JceStruct {
    /**
     * Static prototypes passed to the reader: the one-element array holds a sample HqData so the
     * decoder knows which element type to build.
     */
    static StockInfo cache_stStock = new StockInfo();
    static HqData[] cache_vHqData = new HqData[1];

    static {
        HqData tmp = new HqData();
        cache_vHqData[0] = tmp;
    }

    public StockInfo stStock = null;
    /**
     * 行情短数据
     */
    public HqData[] vHqData = null;

    public StockData() {
    }

    public StockData(StockInfo stStock, HqData[] vHqData) {
        this.stStock = stStock;
        this.vHqData = vHqData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stStock) {
            _os.writeStruct(this.stStock, 1);
        }
        if (null != this.vHqData) {
            _os.writeArray(this.vHqData, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stStock = (StockInfo) _is.read(cache_stStock, 1, false);
        this.vHqData = _is.read(cache_vHqData, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
