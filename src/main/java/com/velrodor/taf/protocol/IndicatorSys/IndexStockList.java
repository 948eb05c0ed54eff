/*
 * Wire form of a stock list: business type, type, date and mode at tags 1 to 4, then an
 * IndexStockInfo array at tag 5. Mode starts at 1 while the other ints start at 0, and every tag
 * is read as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexStockList extends JceStruct {
    public int eBusType = 0;

    public int iType = 0;

    public int iDate = 0;

    public int mode = 1;

    public IndexStockInfo[] vStock = null;

    public IndexStockList() {
    }

    public IndexStockList(int eBusType, int iType, int iDate, int mode, IndexStockInfo[] vStock) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.mode = mode;
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.iDate, 3);
        _os.write(this.mode, 4);
        // A null array is left out, while the four ints are always written.
        if (null != this.vStock) {
            _os.write(this.vStock, 5);
        }
        _os.popType();
    }

    static int cache_eBusType;
    static int cache_mode;
    static IndexStockInfo[] cache_vStock;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this.mode = _is.read(this.mode, 4, false);
        // The one-element template array is built on the first read, kept in a static field shared
        // by all instances, and passed to read for tag 5.
        if (cache_vStock == null) {
            cache_vStock = new IndexStockInfo[1];
            IndexStockInfo tmpStock = new IndexStockInfo();
            cache_vStock[0] = tmpStock;
        }
        this.vStock = _is.read(cache_vStock, 5, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
