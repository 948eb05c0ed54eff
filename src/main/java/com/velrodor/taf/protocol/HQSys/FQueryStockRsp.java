/*
 * Response holding an array of FStockInfo under tag 1, with no tag 0. A null array is left out of
 * the encoding entirely.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FQueryStockRsp extends JceStruct
{
    public FStockInfo vStkList[];

    public FQueryStockRsp()
    {
        vStkList = null;
    }

    public FQueryStockRsp(FStockInfo vStkList[])
    {
        this.vStkList = vStkList;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (vStkList != null)
        {
            _os.writeArray(vStkList, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // The template's element tells the stream that each decoded entry is an FStockInfo.
        vStkList = _is.read(cache_vStkList, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * Built once, with one default FStockInfo, so readFrom has a typed element to hand to the
     * stream.
     */
    static FStockInfo cache_vStkList[];

    static 
    {
        cache_vStkList = (new FStockInfo[] {
            new FStockInfo()
        });
    }
}
