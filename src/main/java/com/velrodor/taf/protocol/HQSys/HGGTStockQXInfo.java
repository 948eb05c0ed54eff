/*
 * Pairs a HStockUnique at tag 0 with a HGGTQXInfo at tag 1 as one Jce struct; HGGTQXRsp nests
 * arrays of this type in its map. Each field is written only when non-null and is read back as
 * optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings("WeakerAccess")
public final class HGGTStockQXInfo extends JceStruct {
    public HStockUnique stock = null;
    public HGGTQXInfo qxData  = null;

    public HGGTStockQXInfo() {
    }

    public HGGTStockQXInfo(HStockUnique stock, HGGTQXInfo qxData) {
        this.stock = stock;
        this.qxData = qxData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stock) {
            _os.writeStruct(stock, 0);
        }

        if (null != qxData) {
            _os.writeStruct(qxData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stock = (HStockUnique) _is.readStruct(cache_stock, 0, false);
        qxData = (HGGTQXInfo) _is.readStruct(cache_qxData, 1, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * These are the read templates for tags 0 and 1, one of each, held statically and shared by
     * all instances.
     */
    static HStockUnique cache_stock = new HStockUnique();
    static HGGTQXInfo cache_qxData  = new HGGTQXInfo();

}
