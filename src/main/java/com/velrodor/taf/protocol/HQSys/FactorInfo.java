/*
 * Record of two strings, a width, a height and a byte array under tags 1 to 5; FactorDayList uses
 * it as its map value type. writeTo skips the strings and the byte array when they are null, while
 * the two ints are always written. readFrom reads every tag as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorInfo extends JceStruct
{
    public String strJceBuf;
    public String strUrl;
    public int intWidth;
    public int intHeight;
    public byte vJceBuf[];

    public FactorInfo()
    {
        strJceBuf = "";
        strUrl = "";
        intWidth = 0;
        intHeight = 0;
        // vJceBuf starts null, so a default instance writes tags 1 to 4 but not tag 5.
        vJceBuf = null;
    }

    public FactorInfo(String strJceBuf, String strUrl, int intWidth, int intHeight, byte vJceBuf[])
    {
        this.strJceBuf = strJceBuf;
        this.strUrl = strUrl;
        this.intWidth = intWidth;
        this.intHeight = intHeight;
        this.vJceBuf = vJceBuf;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (strJceBuf != null)
        {
            _os.writeString(strJceBuf, 1);
        }
        if (strUrl != null)
        {
            _os.writeString(strUrl, 2);
        }
        _os.writeInt(intWidth, 3);
        _os.writeInt(intHeight, 4);
        if (vJceBuf != null)
        {
            // Raw bytes go through writeByteArray, and the read side pairs this with a byte[]
            // template.
            _os.writeByteArray(vJceBuf, 5);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.pushType();
        strJceBuf = _is.read(1, false);
        strUrl = _is.read(2, false);
        intWidth = _is.read(intWidth, 3, false);
        intHeight = _is.read(intHeight, 4, false);
        vJceBuf = _is.read(cache_vJceBuf, 5, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    static byte cache_vJceBuf[];

    static 
    {
        // A one-byte array is enough to mark tag 5 as a byte array when reading.
        cache_vJceBuf = (new byte[] {
            0
        });
    }
}
