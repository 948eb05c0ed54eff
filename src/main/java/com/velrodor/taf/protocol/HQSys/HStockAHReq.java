/*
 * Request with an optional header at tag 0 and a code string at tag 1. The code is written on
 * every call and read as required.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStockAHReq() {
    }

    public HStockAHReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = stHeader;
        this.sCode = sCode;
    }

    /**
     * Static template shared by all instances for decoding the header struct at tag 0.
     */
    static HeaderInfo stHeaderCache = new HeaderInfo();

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (stHeader != null) {
            _os.writeStruct(stHeader, 0);
        }
        _os.writeString(sCode, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.read(stHeaderCache, 0, false);
        // Unlike the header, the code is read with the required flag set to true, and it is read
        // before popType so that it falls inside the same pushed scope.
        sCode = _is.read(1, true);
        _jce_double_precision_ = _is.popType();
    }

}
