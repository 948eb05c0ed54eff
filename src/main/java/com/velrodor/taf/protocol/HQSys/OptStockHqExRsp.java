/*
 * Wraps an array of OptStockHqEx quotes under tag 0, the only tag in this struct. A null array is
 * left out on write. On read the tag is optional, and cache_vOptStockHqEx supplies the element
 * type to readArray.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqExRsp extends JceStruct {
    static OptStockHqEx[] cache_vOptStockHqEx;
    public OptStockHqEx[] vOptStockHqEx = null;

    public OptStockHqExRsp() {
    }

    public OptStockHqExRsp(OptStockHqEx[] vOptStockHqEx) {
        this.vOptStockHqEx = vOptStockHqEx;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        OptStockHqEx[] vOptStockHqEx = this.vOptStockHqEx;
        if (vOptStockHqEx != null) {
            jceOutputStream.writeArray(vOptStockHqEx, 0);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vOptStockHqEx = jceInputStream.readArray(cache_vOptStockHqEx, 0, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static {
        // Creating this element also runs OptStockHqEx's static block, which builds its own
        // templates first.
        cache_vOptStockHqEx = new OptStockHqEx[1];
        OptStockHqEx ex = new OptStockHqEx();
        cache_vOptStockHqEx[0] = ex;
    }

}
