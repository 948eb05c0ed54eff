/*
 * Payload of the stock index subscription task, sent under "stReq": a header, business type, type,
 * a single IndexStockInfo, a start and end date, mode and push flag at tags 0 to 7. The header and
 * stock are written only when not null, while the six ints are always written. readFrom reads
 * every tag as optional, passing shared static templates for the two nested structs.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegStockIndexReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;

    public int eBusType = 0;

    public int iType = 0;

    /**
     * Null by default, so a request built with the no-argument constructor sends no stock at tag 3
     * unless this is set.
     */
    public IndexStockInfo stock = null;

    public int iStartDate = 0;

    public int iEndDate = 0;

    public int mode = 1;

    public int ePushFlag = 0;

    public RegStockIndexReq() {
    }

    public RegStockIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, IndexStockInfo stock, int iStartDate, int iEndDate, int mode, int ePushFlag) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.stock = stock;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        if (null != this.stock) {
            _os.write(this.stock, 3);
        }
        // The date range occupies tags 4 and 5, after the optional stock, so these tag numbers
        // stay fixed whether or not the stock is written.
        _os.write(this.iStartDate, 4);
        _os.write(this.iEndDate, 5);
        _os.write(this.mode, 6);
        _os.write(this.ePushFlag, 7);
        _os.popType();
    }

    static IndexHeaderInfo cache_stHeader;
    static int cache_eBusType;
    static IndexStockInfo cache_stock;
    static int cache_mode;
    static int cache_ePushFlag;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        if (cache_stHeader == null) {
            cache_stHeader = new IndexHeaderInfo();
        }
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        // Both nested templates are built lazily and then shared by every instance through static
        // fields.
        if (null == cache_stock) {
            cache_stock = new IndexStockInfo();
        }
        this.stock = (IndexStockInfo) _is.read(cache_stock, 3, false);
        this.iStartDate = _is.read(this.iStartDate, 4, false);
        this.iEndDate = _is.read(this.iEndDate, 5, false);
        this.mode = _is.read(this.mode, 6, false);
        this.ePushFlag = _is.read(this.ePushFlag, 7, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
