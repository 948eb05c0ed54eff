/*
 * Wraps a request that carries nothing but a header struct at tag 0. When stHeader is null,
 * writeTo writes no fields at all between its pushType and popType calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HType2StockPushReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public HType2StockPushReq() {
    }

    public HType2StockPushReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            output.writeStruct(this.stHeader, 0);
        }

        output.popType();
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        // The shared cache_stHeader is passed only as the nested-type template for readStruct.
        this.stHeader = (HeaderInfo) input.readStruct(cache_stHeader, 0, false);
        this._jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
}
