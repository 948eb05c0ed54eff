/*
 * Pairs a HeaderInfo with a string under tags 0 and 1. writeTo omits either one when it is null.
 * readFrom decodes the header against the shared cache_stHeader instance and reads the string by
 * its tag alone. Each method brackets its work with pushType and popType, and readFrom keeps the
 * popped marker in _jce_double_precision_ for the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HSysMonitorReq extends JceStruct
{
    
    static HeaderInfo cache_stHeader = new HeaderInfo();
    
    public HeaderInfo stHeader = null;
    
    public String sPermissionKey = "";

    public HSysMonitorReq()
    {
    }

    public HSysMonitorReq(HeaderInfo stHeader, String sPermissionKey)
    {
        this.stHeader = stHeader;
        this.sPermissionKey = sPermissionKey;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os)
    {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader)
        {
            _os.write(this.stHeader, 0);
        }

        if (null != this.sPermissionKey)
        {
            _os.write(this.sPermissionKey, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is)
    {
        _is.pushType();
        this.stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        this.sPermissionKey = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


}
