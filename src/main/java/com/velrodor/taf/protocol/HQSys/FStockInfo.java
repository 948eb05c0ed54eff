/*
 * Minimal security record with a short market at tag 1, a code at tag 2 and a name at tag 3; it is
 * the element type of FQueryStockRsp's array. Null strings skip their tags, while market is always
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockInfo extends JceStruct
{
    public short market;
    public String code;
    public String sName;

    public FStockInfo()
    {
        // Defaults are 0 and empty strings, and empty strings are non-null, so a default instance
        // writes all three tags.
        market = 0;
        code = "";
        sName = "";
    }

    public FStockInfo(short market, String code, String sName)
    {
        this.market = market;
        this.code = code;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(market, 1);
        if (code != null)
        {
            _os.writeString(code, 2);
        }
        if (sName != null)
        {
            _os.writeString(sName, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // Reads follow the write order 1, 2, 3; keep the two methods aligned if the tags change.
        market = _is.read(market, 1, false);
        code = _is.read(2, false);
        sName = _is.read(3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }
}
