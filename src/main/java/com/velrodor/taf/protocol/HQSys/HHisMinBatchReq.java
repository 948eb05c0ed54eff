/*
 * Serializes a header, a code string, two ints and two flags. The header is written only when it
 * is non-null, and every other field is always written. readFrom requires sCode at tag 1 and reads
 * the rest as optional, with the current field values as defaults.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单股每分钟数据请求
 */

public final class HHisMinBatchReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iDate = 0;
    public int iNum = 0;
    public boolean bAuction = false;
    public boolean bContainLast = false;

    public HHisMinBatchReq() {
    }

    public HHisMinBatchReq(HeaderInfo stHeader, String sCode, int iDate, int iNum, boolean bAuction, boolean bContainLast) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iDate = iDate;
        this.iNum = iNum;
        this.bAuction = bAuction;
        this.bContainLast = bContainLast;
    }

    /**
     * The tags run 0 to 4 and then jump to 6 for bContainLast, so tag 5 is not used by this class.
     * readFrom uses the same numbers, and the two methods must keep matching.
     */
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }

        // sCode has no null check, unlike stHeader, and it starts as an empty string rather than
        // null.
        _os.writeString(this.sCode, 1);
        _os.writeInt(this.iDate, 2);
        _os.writeInt(this.iNum, 3);
        _os.writeBoolean(this.bAuction, 4);
        _os.writeBoolean(this.bContainLast, 6);
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        // This read is required, so a stream without tag 1 fails here instead of leaving sCode at
        // its default.
        this.sCode = _is.readString(1, true);
        this.iDate = _is.readInt(this.iDate, 2, false);
        this.iNum = _is.readInt(this.iNum, 3, false);
        this.bAuction = _is.readBoolean(this.bAuction, 4, false);
        this.bContainLast = _is.readBoolean(this.bContainLast, 6, false);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static HeaderInfo cache_stHeader = new HeaderInfo();

}
