/*
 * Request with an optional HeaderInfo at tag 0, two longs at tags 1 and 2, and a float at tag 3.
 * Only the header can be absent from writeTo's output. readFrom treats every tag as optional and
 * keeps current values for any missing numbers.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FilterStocksByChgReq extends JceStruct
{
    public HeaderInfo stHeader;
    /**
     * Declared long and written with writeLong, and readFrom passes the long field as the default,
     * so tags 1 and 2 decode as longs.
     */
    public long iBeginMin;
    public long iEndMin;
    public float fRate;

    public FilterStocksByChgReq()
    {
        stHeader = null;
        iBeginMin = 0L;
        iEndMin = 0L;
        fRate = 0.0F;
    }

    public FilterStocksByChgReq(HeaderInfo stHeader, long iBeginMin, long iEndMin, float fRate)
    {
        this.stHeader = stHeader;
        this.iBeginMin = iBeginMin;
        this.iEndMin = iEndMin;
        this.fRate = fRate;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (stHeader != null)
        {
            _os.writeStruct(stHeader, 0);
        }
        // The numbers are written even when zero, so a default request still sends tags 1 to 3.
        _os.writeLong(iBeginMin, 1);
        _os.writeLong(iEndMin, 2);
        _os.writeFloat(fRate, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        iBeginMin = _is.read(iBeginMin, 1, false);
        iEndMin = _is.read(iEndMin, 2, false);
        fRate = _is.read(fRate, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    static HeaderInfo cache_stHeader;

    static 
    {
        // The template is used only to decode tag 0 as a HeaderInfo.
        cache_stHeader = new HeaderInfo();
    }
}
