/*
 * Wraps only an optional HeaderInfo at JCE tag 0: writeTo skips it when it is null, and readFrom
 * reads it as not required, using the static cache_stHeader as a type sample.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseBatchReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;

    public HStockBaseBatchReq() {
    }

    public HStockBaseBatchReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // The write sits between pushType, given the struct's _jce_double_precision_, and popType;
        // any new field write belongs between the two, like this one.
        out.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            out.writeStruct(this.stHeader, 0);
        }
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo) in.readObject(cache_stHeader, 0, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
