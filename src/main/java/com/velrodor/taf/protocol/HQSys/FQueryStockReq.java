/*
 * Request struct carrying an optional HeaderInfo, a name, a market number, a code and a hint type
 * under tags 0 to 4. writeTo skips the header and either string when null but always writes the
 * short and the int. readFrom reads all five tags as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FQueryStockReq extends JceStruct
{
    public HeaderInfo stHeader;
    public String sName;
    public short shtMarket;
    public String sCode;
    public int eHintType;

    public FQueryStockReq()
    {
        stHeader = null;
        sName = "";
        // The default market is -1, not 0, so a request from this constructor sends -1 under tag 2
        // unless the caller sets it.
        shtMarket = -1;
        sCode = "";
        eHintType = 0;
    }

    public FQueryStockReq(HeaderInfo stHeader, String sName, short shtMarket, String sCode, int eHintType)
    {
        this.stHeader = stHeader;
        this.sName = sName;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.eHintType = eHintType;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        // The header is null after the no-argument constructor, so tag 0 is absent unless the
        // caller supplies one.
        if (stHeader != null)
        {
            _os.writeStruct(stHeader, 0);
        }
        if (sName != null)
        {
            _os.writeString(sName, 1);
        }
        _os.writeShort(shtMarket, 2);
        if (sCode != null)
        {
            _os.writeString(sCode, 3);
        }
        _os.writeInt(eHintType, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        // cache_stHeader is passed only as the type template for decoding tag 0.
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        sName = _is.read(1, false);
        // A missing tag 2 keeps the current value, which is -1 on a freshly constructed instance.
        shtMarket = _is.read(shtMarket, 2, false);
        sCode = _is.read(3, false);
        eHintType = _is.read(eHintType, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    static HeaderInfo cache_stHeader;
    static int cache_eHintType;

    static 
    {
        cache_stHeader = new HeaderInfo();
        cache_eHintType = 0;
    }
}
