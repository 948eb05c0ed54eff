/*
 * Holds a request made of a HeaderInfo and five scalar fields, and moves it to and from the JCE
 * wire format under tags 0 to 5. writeTo and readFrom are tied only by these tag numbers, so a
 * field's tag must change in both methods together. readFrom treats tags 1 and 2 as required. For
 * the other tags it passes each field's current value as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDDZReq extends JceStruct {

    /**
     * Shared prototype that tells readStruct which struct type to decode at tag 0. The same
     * instance is used by every HStockDDZReq.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eType;

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int eType = 0;
    public short shtStartxh = 0;
    /**
     * These initial values are what readFrom keeps when tag 4 or 5 is absent, because the current
     * field value is passed as the read default.
     */
    public short shtWantNum = 100;
    public long lDate = -1;

    public HStockDDZReq() {}

    public HStockDDZReq(HeaderInfo stHeader, String sCode, int eType, short shtStartxh, short shtWantNum, long lDate) {

        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eType = eType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.lDate = lDate;

    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null header leaves tag 0 out of the stream, and readFrom reads tag 0 as optional.
        if (null != stHeader) {
            _os.writeStruct(stHeader, 0);
        }
        _os.writeString(sCode, 1);
        _os.writeInt(eType, 2);
        _os.writeShort(shtStartxh, 3);
        _os.writeShort(shtWantNum, 4);
        _os.writeLong(lDate, 5);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // Tags 1 and 2 are required, so a stream lacking either fails to decode instead of falling
        // back to a default.
        this.sCode = _is.readString(1, true);
        this.eType = _is.readInt(this.eType, 2, true);
        this.shtStartxh = _is.readShort(this.shtStartxh, 3, false);
        this.shtWantNum = _is.readShort(this.shtWantNum, 4, false);
        this.lDate = _is.readLong(this.lDate, 5, false);
        // Stores the flag popped from the input into this instance, so a later writeTo pushes the
        // same setting back.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
