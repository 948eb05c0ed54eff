/*
 * Response wrapping an array of HAHStock at tag 1. Null arrays are left out on write, and the tag
 * is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHListRsp extends JceStruct {
    public HAHStock[] vAHStock = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStockAHListRsp() {
    }

    public HStockAHListRsp(HAHStock[] vAHStock) {
        this.vAHStock = vAHStock;
    }

    /**
     * Shared static prototype, filled in the static block and used as the element template for
     * decoding tag 1.
     */
    static HAHStock[] vAHStockCache = new HAHStock[1];

    // element prototype used when decoding the array
    static {
        vAHStockCache[0] = new HAHStock();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vAHStock != null) {
            _os.writeArray(vAHStock, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The single field read sits between pushType and popType, and the popped value is stored
        // for the next writeTo.
        vAHStock = _is.read(vAHStockCache, 1, false);
        _jce_double_precision_ = _is.popType();
    }

}
