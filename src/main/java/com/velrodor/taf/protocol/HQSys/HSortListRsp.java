/*
 * Response wrapping an array of HStockUnique at tag 0. A null array is not written, and the tag is
 * optional when read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSortListRsp extends JceStruct {
    public HStockUnique[] vStock = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSortListRsp() {
    }

    public HSortListRsp(HStockUnique[] vStock) {
        this.vStock = vStock;
    }

    /**
     * Prototype whose single element is set in the static block and passed to the reader for tag
     * 0.
     */
    static HStockUnique[] vStockCache = new HStockUnique[1];

    // element prototype used when decoding the array
    static {
        vStockCache[0] = new HStockUnique();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vStock != null) {
            _os.writeArray(vStock, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Tag 0 here must stay in step with the writeArray tag in writeTo.
        vStock = _is.read(vStockCache, 0, false);
        _jce_double_precision_ = _is.popType();
    }

}
