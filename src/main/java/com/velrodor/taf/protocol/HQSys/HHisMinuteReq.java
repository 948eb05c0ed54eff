/*
 * Serializes a header, a code string, a date int, a flag and a start position at tags 0 to 4. Only
 * the header is null-checked on write. On read, sCode and iDate are required, while the header,
 * bAuction and iStartPos are optional and fall back to their current values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史分时请求
 */
@SuppressWarnings("WeakerAccess")
public final class HHisMinuteReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iDate = 0;
    public boolean bAuction = false;
    public int iStartPos = 0;

    public HHisMinuteReq() {
    }

    public HHisMinuteReq(HeaderInfo stHeader, String sCode, int iDate, boolean bAuction, int iStartPos) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iDate = iDate;
        this.bAuction = bAuction;
        this.iStartPos = iStartPos;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }

        _os.writeString(this.sCode, 1);
        _os.writeInt(this.iDate, 2);
        _os.writeBoolean(this.bAuction, 3);
        _os.writeInt(this.iStartPos, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // Tags 1 and 2 are both required here, so a stream missing either one fails the read
        // rather than keeping the field defaults.
        this.sCode = _is.readString(1, true);
        this.iDate = _is.readInt(this.iDate, 2, true);
        this.bAuction = _is.readBoolean(this.bAuction, 3, false);
        // iStartPos is optional, so on a fresh object a missing tag 4 leaves it at 0.
        this.iStartPos = _is.readInt(this.iStartPos, 4, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

}
