/*
 * Requests tick data for one code, carrying a HeaderInfo, the code string, two shorts and a flag
 * under tags 0 to 4. writeTo writes the header only when it is non-null but writes sCode every
 * time. readFrom reads sCode with true as its flag, while every other field uses false.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickDataReq extends JceStruct
{
    
    static HeaderInfo cache_stHeader = new HeaderInfo();
    
    public HeaderInfo stHeader = null;
    
    public String sCode = "";

    public short shtStartxh = 0;

    /**
     * The no-argument constructor leaves this at 100, and the five-argument constructor replaces
     * it with the caller's value.
     */
    public short shtWantNum = 100;

    static int cache_ePushFlag = 0;
    
    public int ePushFlag = 0;

    public HTickDataReq()
    {
    }

    public HTickDataReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum, int ePushFlag)
    {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader)
        {
            _os.write(this.stHeader, 0);
        }

        _os.write(this.sCode, 1);
        _os.write(this.shtStartxh, 2);
        _os.write(this.shtWantNum, 3);
        _os.write(this.ePushFlag, 4);
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        // The header is decoded against the static cache_stHeader instance rather than the current
        // field.
        this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        this.sCode = _is.read(1, true);
        this.shtStartxh = _is.read(this.shtStartxh, 2, false);
        this.shtWantNum = _is.read(this.shtWantNum, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
