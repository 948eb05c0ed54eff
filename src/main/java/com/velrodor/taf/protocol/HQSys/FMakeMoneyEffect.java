/*
 * Holds a date number and three FMakeMoneyIndexInfo records under tags 0 to 3, and converts them
 * to and from the JCE tagged binary format. writeTo always emits nDate but emits a nested record
 * only when it is non-null. readFrom decodes the same tags, using static prototype instances to
 * name the struct type to build. Both methods bracket their work with pushType and popType, and
 * readFrom stores popType's result in _jce_double_precision_, which the next writeTo pushes again.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMakeMoneyEffect extends JceStruct
{
    public int nDate;
    public FMakeMoneyIndexInfo SHInfo;
    public FMakeMoneyIndexInfo SZInfo;
    public FMakeMoneyIndexInfo SHSZInfo;

    public FMakeMoneyEffect()
    {
        nDate = 0;
        SHInfo = null;
        SZInfo = null;
        SHSZInfo = null;
    }

    public FMakeMoneyEffect(int nDate, FMakeMoneyIndexInfo SHInfo, FMakeMoneyIndexInfo SZInfo, FMakeMoneyIndexInfo SHSZInfo)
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
        // nDate is primitive, so it goes out on every call; a default instance still emits 0 under
        // tag 0.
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
        // The current value is passed as the default, so a stream without tag 0 leaves nDate as it
        // was.
        nDate = _is.read(nDate, 0, false);
        SHInfo = (FMakeMoneyIndexInfo)_is.read(cache_SHInfo, 1, false);
        SZInfo = (FMakeMoneyIndexInfo)_is.read(cache_SZInfo, 2, false);
        SHSZInfo = (FMakeMoneyIndexInfo)_is.read(cache_SHSZInfo, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * These only serve as type templates for the reads of tags 1 to 3 and are filled once in the
     * static block.
     */
    static FMakeMoneyIndexInfo cache_SHInfo;
    static FMakeMoneyIndexInfo cache_SZInfo;
    static FMakeMoneyIndexInfo cache_SHSZInfo;

    static 
    {
        cache_SHInfo = new FMakeMoneyIndexInfo();
        cache_SZInfo = new FMakeMoneyIndexInfo();
        cache_SHSZInfo = new FMakeMoneyIndexInfo();
    }
}
