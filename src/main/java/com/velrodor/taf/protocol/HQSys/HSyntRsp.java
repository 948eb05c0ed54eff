/*
 * Wraps an array of HSyntInfo records under tag 1. writeTo leaves the tag out when the array is
 * null. readFrom decodes it against cache_vSynt, a one-element array whose single HSyntInfo is
 * built once when the class loads.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HSyntRsp extends JceStruct
{
    
    static HSyntInfo[] cache_vSynt;
    
    public HSyntInfo[] vSynt = null;

    public HSyntRsp()
    {
    }

    public HSyntRsp(HSyntInfo[] vSynt)
    {
        this.vSynt = vSynt;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (null != this.vSynt)
        {
            _os.write(this.vSynt, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        this.vSynt = _is.read(cache_vSynt, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vSynt = (new HSyntInfo[1]);
        cache_vSynt[0] = new HSyntInfo();
    }
}
