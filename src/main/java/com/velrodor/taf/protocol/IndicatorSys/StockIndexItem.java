/*
 * One dated entry of stock index data: an int date at tag 1 and a raw byte array at tag 2, with
 * the array written only when it is not null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockIndexItem extends JceStruct {
    public int iDate = 0;

    public byte[] data = null;

    public StockIndexItem() {
    }

    public StockIndexItem(int iDate, byte[] data) {
        this.iDate = iDate;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iDate, 1);
        if (null != this.data) {
            _os.write(this.data, 2);
        }
        _os.popType();
    }

    static byte[] cache_data;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iDate = _is.read(this.iDate, 1, false);
        // A one-byte array holding 0 is built once, kept in a static field, and passed to read for
        // tag 2.
        if (cache_data == null) {
            cache_data = new byte[1];
            cache_data[0] = 0;
        }
        this.data = _is.read(cache_data, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
