/*
 * Response holding a batch of HStockHq quotes under tag 0 and a bRemain flag under tag 1, encoded
 * and decoded as a JCE struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHqSnapRsp extends JceStruct {
    static HStockHq[] cache_vecHq;
    public HStockHq[] vecHq = null;
    public boolean bRemain = false;

    public HHqSnapRsp() {
    }

    public HHqSnapRsp(HStockHq[] vecHq, boolean bRemain) {
        this.vecHq = vecHq;
        this.bRemain = bRemain;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.vecHq != null) {
            outputStream.write(this.vecHq, 0);
        }
        // bRemain is written even when vecHq is null, so the message always carries tag 1.
        outputStream.write(this.bRemain, 1);
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.vecHq = inputStream.read(cache_vecHq, 0, false);
        this.bRemain = inputStream.read(this.bRemain, 1, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        // One default HStockHq inside a one-element array serves as the element prototype for
        // reading tag 0.
        cache_vecHq = new HStockHq[1];
        cache_vecHq[0] = new HStockHq();
    }
}
