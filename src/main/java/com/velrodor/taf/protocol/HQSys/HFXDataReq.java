/*
 * Request body with an optional header struct at tag 0, a market number at tag 1 and an array of
 * stock entries at tag 2. writeTo leaves out null references, and readFrom reads all three tags as
 * optional, decoding the references against the static prototypes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXDataReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public short shtMarket = 0;
    public HStockUnique[] vStock = null;

    public HFXDataReq() {}

    public HFXDataReq(HeaderInfo _stHeader, short _shtMarket, HStockUnique[] _vStock) {
        this.stHeader = _stHeader;
        this.shtMarket = _shtMarket;
        this.vStock = _vStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        // The market value is primitive, so it is always written, even when both references are
        // null and omitted.
        _os.writeShort(this.shtMarket, 1);
        if (null != this.vStock) {
            _os.writeArray(this.vStock, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.shtMarket = _is.readShort(this.shtMarket, 1, false);
        this.vStock = _is.readArray(cache_vStock, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) { }

    /**
     * The prototype header and one-element stock array are passed to readStruct and readArray, and
     * because they are static every request shares them.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock = new HStockUnique[] {new HStockUnique()};
}
