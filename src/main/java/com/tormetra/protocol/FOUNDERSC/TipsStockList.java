/*
 * Wraps an array of TipsStockRecord entries plus an int total for JCE encoding, with the array
 * under tag 0 and the total under tag 1.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TipsStockList extends JceStruct {
    public TipsStockRecord[] list = null;
    public int total = 0;

    public TipsStockList() {
    }

    public TipsStockList(TipsStockRecord[] list, int total) {
        this.list = list;
        this.total = total;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        if (null != this.list) {
            _os.write(this.list, 0);
        }

        _os.write(this.total, 1);

        _os.popType();
    }

    /**
     * Shared one-element prototype that tells the reader the element type of the array under tag
     * 0; it is static, so every instance decodes against the same object.
     */
    static TipsStockRecord[] cache_list = new TipsStockRecord[]{new TipsStockRecord()};

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.list = _is.read(cache_list, 0, false);

        this.total = _is.read(this.total, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
