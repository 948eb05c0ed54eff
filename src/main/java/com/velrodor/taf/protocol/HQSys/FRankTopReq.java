/*
 * Ranking request with an optional HeaderInfo at tag 0 and four ints at tags 1 to 4. writeTo
 * writes the ints on every call and the header only when it is non-null. In readFrom, the sort
 * type and sort column are the only fields read with the required flag set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRankTopReq extends JceStruct
{
    public HeaderInfo stHeader;
    public int eSortType;// 排序方式
    public int eSortColumn;// 排序字段
    public int shtNum;
    public int eBlockType;// 板块类型

    public FRankTopReq()
    {
        // With the header null by default, tag 0 is omitted unless the caller assigns one.
        stHeader = null;
        eSortType = 0;
        eSortColumn = 0;
        shtNum = 0;
        eBlockType = 0;
    }

    public FRankTopReq(HeaderInfo stHeader, int eSortType, int eSortColumn, int shtNum, int eBlockType)
    {
        this.stHeader = stHeader;
        this.eSortType = eSortType;
        this.eSortColumn = eSortColumn;
        this.shtNum = shtNum;
        this.eBlockType = eBlockType;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (stHeader != null)
        {
            _os.writeStruct(stHeader, 0);
        }
        // The sort type and column are always written, so any encoding this method produces
        // satisfies the required reads of tags 1 and 2.
        _os.writeInt(eSortType, 1);
        _os.writeInt(eSortColumn, 2);
        _os.writeInt(shtNum, 3);
        _os.writeInt(eBlockType, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        // Passing true makes tags 1 and 2 mandatory. The stream treats a missing tag as an error
        // here instead of returning the current value, as it does for tags 3 and 4.
        eSortType = _is.read(eSortType, 1, true);
        eSortColumn = _is.read(eSortColumn, 2, true);
        shtNum = _is.read(shtNum, 3, false);
        eBlockType = _is.read(eBlockType, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * Only cache_stHeader is passed to a read, as the type template for tag 0.
     */
    static HeaderInfo cache_stHeader;
    static int cache_eSortType;
    static int cache_eSortColumn;
    static int cache_eBlockType;

    static 
    {
        cache_stHeader = new HeaderInfo();
        cache_eSortType = 0;
        cache_eSortColumn = 0;
        cache_eBlockType = 0;
    }
}
