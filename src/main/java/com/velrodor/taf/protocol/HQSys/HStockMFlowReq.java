/*
 * Money-flow request for a single stock code, with a header under tag 0 that may be omitted and
 * the code under tag 1 that is always sent and read as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockMFlowReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String     sCode    = "";

    public HStockMFlowReq() {
    }

    public HStockMFlowReq( HeaderInfo stHeader, String sCode ) {
        this.stHeader = stHeader;
        this.sCode    = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);

        // The header is optional, so a null header leaves tag 0 out.
        if( null != stHeader ) {
            _os.write(stHeader , 0);
        }

        // sCode is written without a null check, which matches the required read of tag 1 in
        // readFrom.
        _os.write(sCode , 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // The true flag marks the code as required, while the header above stays optional.
        this.sCode = _is.readString(1, true);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
