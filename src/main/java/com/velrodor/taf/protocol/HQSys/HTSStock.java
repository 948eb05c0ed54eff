/*
 * Holds a short market number, two strings, a long and two ints under tags 1 to 6. writeTo encodes
 * them and readFrom decodes them in the same tag order. Only the two strings can be missing from
 * the output, which happens when they are null; the primitives are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTSStock extends JceStruct
{
    
    public short shtMarket = 0;
    
    public String sCode = "";
    
    public String sName = "";
    
    /**
     * Declared long, so it goes through the long overload under tag 4; narrowing it to int would
     * switch it to the int overload.
     */
    public long lTsDate = 0;
    
    static int cache_eType;
    
    public int eType = 0;
    
    public int iBlockType = 0;

    public HTSStock()
    {
    }

    public HTSStock(short shtMarket, String sCode, String sName, long lTsDate, int eType, int iBlockType)
    {
        this.shtMarket         = shtMarket;
        this.sCode             = sCode;
        this.sName             = sName;
        this.lTsDate           = lTsDate;
        this.eType             = eType;
        this.iBlockType        = iBlockType;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        _os.write(this.shtMarket, 1);
        if (null != this.sCode)
        {
            _os.write(this.sCode, 2);
        }

        if (null != this.sName)
        {
            _os.write(this.sName, 3);
        }

        _os.write(this.lTsDate, 4);
        _os.write(this.eType, 5);
        _os.write(this.iBlockType, 6);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        // Reading shtMarket with its current short value keeps the result a short. The two strings
        // after it are read by tag alone.
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.read(2, false);
        this.sName = _is.read(3, false);
        this.lTsDate = _is.read(this.lTsDate, 4, false);
        this.eType = _is.read(this.eType, 5, false);
        this.iBlockType = _is.read(this.iBlockType, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
