/*
 * Request with an optional header and five integer fields at tags 1 to 5, written by writeTo and
 * restored by readFrom in the same tag order. Every integer is written each time, even at its
 * default, while a null header is skipped.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCustomType2StockReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eEnvData = 0;
    static int cache_eHqData = 0;
    static int cache_iType = 0;
    public int eEnvData = 0;
    public int eHqData = 0;
    public int iStartPos = 0;
    public int iType = 0;
    /**
     * Defaults to -1 rather than 0; readFrom passes the current value as the fallback, so a
     * message lacking tag 4 leaves -1 in place.
     */
    public int iWantNum = -1;
    public HeaderInfo stHeader = null;

    public HCustomType2StockReq() {
    }

    public HCustomType2StockReq(HeaderInfo stHeader, int iType, int eHqData, int eEnvData, int iWantNum, int iStartPos) {
        this.stHeader = stHeader;
        this.iType = iType;
        this.eHqData = eHqData;
        this.eEnvData = eEnvData;
        this.iWantNum = iWantNum;
        this.iStartPos = iStartPos;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        jceOutputStream.writeInt(this.iType, 1);
        jceOutputStream.writeInt(this.eHqData, 2);
        jceOutputStream.writeInt(this.eEnvData, 3);
        jceOutputStream.writeInt(this.iWantNum, 4);
        jceOutputStream.writeInt(this.iStartPos, 5);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readStruct((JceStruct) cache_stHeader, 0, false);
        // Each readInt receives the field's current value and returns it when the tag is absent,
        // so a reused instance keeps its earlier values for missing tags instead of resetting to
        // zero.
        this.iType = jceInputStream.readInt(this.iType, 1, false);
        this.eHqData = jceInputStream.readInt(this.eHqData, 2, false);
        this.eEnvData = jceInputStream.readInt(this.eEnvData, 3, false);
        this.iWantNum = jceInputStream.readInt(this.iWantNum, 4, false);
        this.iStartPos = jceInputStream.readInt(this.iStartPos, 5, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
