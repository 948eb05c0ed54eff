/*
 * Reply data for one stock, as carried under "stRsp" in a RegStockIndexResult: business type and
 * type at tags 1 and 2, the stock at tag 3, mode at tag 4 and an array of StockIndexItem at tag 5.
 * Mode starts at 1 and the other ints at 0. The stock and the array are omitted on write when
 * null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockIndexData extends JceStruct {

    public int eBusType = 0;

    public int iType = 0;

    public IndexStockInfo stock = null;

    public int mode = 1;

    public StockIndexItem[] vData = null;

    public StockIndexData() {
    }

    public StockIndexData(int eBusType, int iType, IndexStockInfo stock, int mode, StockIndexItem[] vData) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.stock = stock;
        this.mode = mode;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        if (null != this.stock) {
            _os.write(this.stock, 3);
        }
        _os.write(this.mode, 4);
        // A null data array leaves tag 5 out, just as a null stock leaves out tag 3.
        if (null != this.vData) {
            _os.write(this.vData, 5);
        }
        _os.popType();
    }

    static int cache_eBusType;
    static IndexStockInfo cache_stock;
    static int cache_mode;
    static StockIndexItem[] cache_vData;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        // Templates for the stock and the item array are created on the first read and then shared
        // by all instances through static fields.
        if (null == cache_stock) {
            cache_stock = new IndexStockInfo();
        }
        this.stock = (IndexStockInfo) _is.read(cache_stock, 3, false);
        this.mode = _is.read(this.mode, 4, false);
        if (cache_vData == null) {
            cache_vData = new StockIndexItem[1];
            StockIndexItem tmpItem = new StockIndexItem();
            cache_vData[0] = tmpItem;
        }
        this.vData = _is.read(cache_vData, 5, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
