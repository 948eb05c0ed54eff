/*
 * Holds a date number and three FTrendStrengthIndexInfo records under tags 0 to 3, in the same
 * layout FMakeMoneyEffect uses with FMakeMoneyIndexInfo. writeTo always writes nDate and writes
 * each record only when it is non-null. readFrom decodes each record from a static template of the
 * right type. Both methods wrap their work in pushType and popType, and readFrom saves popType's
 * result in _jce_double_precision_ for the next writeTo to push.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrength extends JceStruct
{
    public int nDate;
    public FTrendStrengthIndexInfo SHInfo;
    public FTrendStrengthIndexInfo SZInfo;
    public FTrendStrengthIndexInfo SHSZInfo;

    public FTrendStrength()
    {
        nDate = 0;
        SHInfo = null;
        SZInfo = null;
        SHSZInfo = null;
    }

    public FTrendStrength(int nDate, FTrendStrengthIndexInfo SHInfo, FTrendStrengthIndexInfo SZInfo, FTrendStrengthIndexInfo SHSZInfo)
    {
        this.nDate = nDate;
        this.SHInfo = SHInfo;
        this.SZInfo = SZInfo;
        this.SHSZInfo = SHSZInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        // Always written, so even an empty instance produces tag 0 with value 0.
        _os.writeInt(nDate, 0);
        if (SHInfo != null)
        {
            _os.writeStruct(SHInfo, 1);
        }
        if (SZInfo != null)
        {
            _os.writeStruct(SZInfo, 2);
        }
        if (SHSZInfo != null)
        {
            _os.writeStruct(SHSZInfo, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // A missing tag 0 leaves nDate at its current value, because that value is passed as the
        // default.
        nDate = _is.read(nDate, 0, false);
        SHInfo = (FTrendStrengthIndexInfo)_is.read(cache_SHInfo, 1, false);
        SZInfo = (FTrendStrengthIndexInfo)_is.read(cache_SZInfo, 2, false);
        SHSZInfo = (FTrendStrengthIndexInfo)_is.read(cache_SHSZInfo, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * These are type templates for decoding tags 1 to 3, created once in the static block.
     */
    static FTrendStrengthIndexInfo cache_SHInfo;
    static FTrendStrengthIndexInfo cache_SZInfo;
    static FTrendStrengthIndexInfo cache_SHSZInfo;

    static 
    {
        cache_SHInfo = new FTrendStrengthIndexInfo();
        cache_SZInfo = new FTrendStrengthIndexInfo();
        cache_SHSZInfo = new FTrendStrengthIndexInfo();
    }
}
