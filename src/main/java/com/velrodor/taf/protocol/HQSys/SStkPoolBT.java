/*
 * Carries a stock pool backtest result as one array of SStkPoolBTData records under tag 1. writeTo
 * and readFrom must use the same tag number. A null array is left out on write, and the static
 * one-element array tells the reader which element type to build.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票池回测
 */
public final class SStkPoolBT extends JceStruct {
    static SStkPoolBTData[] cache_vData;
    public SStkPoolBTData[] vData = null;

    public SStkPoolBT() {
    }

    public SStkPoolBT(SStkPoolBTData[] vData) {
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The inherited precision value is pushed before the first field and popped after the
        // last, so field writes must stay between the two calls.
        os.pushType(this._jce_double_precision_);
        if (null != this.vData) {
            os.write(this.vData, 1);
        }
        os.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Tag 1 is optional on read. The shared cache_vData array only serves as a type prototype,
        // and the decoded array is what gets assigned to vData.
        this.vData = is.read(cache_vData, 1, false);
        this._jce_double_precision_ = is.popType();
    }

    static {
        // One default SStkPoolBTData is enough for the reader to know what to build for each
        // element.
        cache_vData = new SStkPoolBTData[1];
        SStkPoolBTData vData_0 = new SStkPoolBTData();
        cache_vData[0] = vData_0;
    }
}
