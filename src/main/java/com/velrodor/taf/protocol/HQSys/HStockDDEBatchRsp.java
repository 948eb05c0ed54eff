/*
 * Holds a response that is an optional array of HDDERank at JCE tag 1, skipped on write when null
 * and read as not required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDDEBatchRsp extends JceStruct {
    /**
     * Type sample for readObject, filled with one default HDDERank in the static block and shared
     * by every instance.
     */
    static HDDERank[] cache_vStockDDE = new HDDERank[1];
    public HDDERank[] vStockDDE = null;

    static {
        HDDERank tmp = new HDDERank();
        cache_vStockDDE[0] = tmp;
    }

    public HStockDDEBatchRsp() {
    }

    public HStockDDEBatchRsp(HDDERank[] vStockDDE) {
        this.vStockDDE = vStockDDE;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.vStockDDE != null) {
            out.writeArray(this.vStockDDE, 1);
        }
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // The false flag marks tag 1 optional, so a stream without it does not make the read fail.
        this.vStockDDE = (HDDERank[]) in.readObject(cache_vStockDDE, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
