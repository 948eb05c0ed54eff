/*
 * Ranking response holding an FRankTopInfo array at tag 1, then a status byte and three ints at
 * tags 2 to 5. The array is omitted when null, and the byte and the ints are always written.
 * readFrom decodes the array through a one-element template and the rest with their current values
 * as defaults.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRankTopRsp extends JceStruct
{
    public FRankTopInfo vRankList[];
    public byte bTransactionStatus;// 交易状态
    /**
     * iTotalSize is carried separately from vRankList and is never computed from the array length
     * in this code.
     */
    public int iTotalSize;// 所有数量
    public int iTradeTime;// 交易时间
    public int iTradeDate;// 交易日

    public FRankTopRsp()
    {
        vRankList = null;
        bTransactionStatus = 0;
        iTotalSize = 0;
        iTradeTime = 0;
        iTradeDate = 0;
    }

    public FRankTopRsp(FRankTopInfo vRankList[], byte bTransactionStatus, int iTotalSize, int iTradeTime, int iTradeDate)
    {
        this.vRankList = vRankList;
        this.bTransactionStatus = bTransactionStatus;
        this.iTotalSize = iTotalSize;
        this.iTradeTime = iTradeTime;
        this.iTradeDate = iTradeDate;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (vRankList != null)
        {
            _os.writeArray(vRankList, 1);
        }
        // Written as a single signed byte, so the status is limited to -128 to 127.
        _os.writeByte(bTransactionStatus, 2);
        _os.writeInt(iTotalSize, 3);
        _os.writeInt(iTradeTime, 4);
        _os.writeInt(iTradeDate, 5);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // The template's FRankTopInfo element sets the type that each array entry is decoded as.
        vRankList = _is.read(cache_vRankList, 1, false);
        bTransactionStatus = _is.read(bTransactionStatus, 2, false);
        iTotalSize = _is.read(iTotalSize, 3, false);
        iTradeTime = _is.read(iTradeTime, 4, false);
        iTradeDate = _is.read(iTradeDate, 5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    static FRankTopInfo cache_vRankList[];

    static 
    {
        // A single default element is enough to carry the element type.
        cache_vRankList = (new FRankTopInfo[] {
            new FRankTopInfo()
        });
    }
}
