/*
 * Builds a rate request with the same layout HGGTQXReq uses: a header struct at tag 0 and an int
 * array at tag 1. A null field is left off the wire. readFrom treats both tags as optional and
 * reads them against the static templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股通汇率请求
 */
@SuppressWarnings("WeakerAccess")
public final class HGGTRateReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int[] vecDate = null;

    public HGGTRateReq() {
    }

    public HGGTRateReq(HeaderInfo stHeader, int[] vecDate) {
        this.stHeader = stHeader;
        this.vecDate = vecDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        if (null != this.vecDate) {
            _os.writeIntArray(this.vecDate, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.vecDate = _is.readIntArray(cache_vecDate, 1, false);
        // popType's result overwrites the precision flag, so a read replaces whatever value the
        // object held before.
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * The template array needs exactly one element for readIntArray, and the static block fills
     * that element with 0.
     */
    static int[] cache_vecDate = new int[1];

    static {
        cache_vecDate[0] = 0;
    }
}
