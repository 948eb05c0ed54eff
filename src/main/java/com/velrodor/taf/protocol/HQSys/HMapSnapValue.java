/*
 * Wraps a single snapshot array under tag 1 and leaves tag 0 unused; the one-element cache_vecData
 * is the element template that readArray reads against.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapValue extends JceStruct {
    static HStockHqSnap[] cache_vecData = new HStockHqSnap[1];
    public HStockHqSnap[] vecData = null;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMapSnapValue() {
    }

    public HMapSnapValue(HStockHqSnap[] datas) {
        this.vecData = datas;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (this.vecData != null) {
            // Nothing is written for a null array, so the encoded struct is then empty between
            // pushType and popType.
            jos.writeArray(this.vecData, 1);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.vecData = jis.readArray(cache_vecData, 1, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        cache_vecData[0] = new HStockHqSnap();
    }
}
