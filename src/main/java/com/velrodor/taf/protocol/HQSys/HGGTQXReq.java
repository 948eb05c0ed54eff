/*
 * Writes a header struct at tag 0 and an int array at tag 1 to the Jce stream, and reads them
 * back. writeTo wraps the fields in pushType and popType, and it leaves out any field that is
 * null. readFrom reads both tags as optional, using the static templates declared at the end.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGGTQXReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int[] vecDate = null;

    public HGGTQXReq() {
    }

    public HGGTQXReq(HeaderInfo stHeader, int[] vecDate) {
        this.stHeader = stHeader;
        this.vecDate = vecDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stHeader) {
            _os.writeStruct(stHeader, 0);
        }
        if (null != vecDate) {
            _os.writeIntArray(vecDate, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        vecDate = _is.readIntArray(cache_vecDate, 1, false);
        // The value returned by popType replaces the precision flag, so after a read the flag
        // comes from the stream and not from the object's earlier setting.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

    /**
     * This one-element array serves only as the template passed to readIntArray for tag 1, and the
     * static block sets its single slot to 0.
     */
    static int[] cache_vecDate = new int[1];

    static {
        cache_vecDate[0] = 0;
    }
}
