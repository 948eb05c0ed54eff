/*
 * Request for a series of records for one code, holding a header, code, line type, date, count,
 * push flag and a boolean flag. writeTo emits them under tags 0 to 4, 6 and 7, and readFrom reads
 * the same tags. Tag 5 is skipped on both sides, so any new field must use matching tags in both
 * methods.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegKLineReq extends JceStruct {
    public HeaderInfo stHeader;
    public String sCode;
    public int eLineType;
    public long lDate;
    public int iWantNum;
    public int ePushFlag;
    public boolean bXRXDFlag;

    public HRegKLineReq() {
        this.stHeader = null;
        this.sCode = "";
        this.eLineType = 0;
        this.lDate = 0L;
        // iWantNum defaults to 100. readFrom passes the current value as the fallback, so a stream
        // without tag 4 leaves 100 in place.
        this.iWantNum = 100;
        this.ePushFlag = 0;
        this.bXRXDFlag = false;
    }

    public HRegKLineReq(HeaderInfo stHeader, String sCode, int eLineType, long lDate, int iWantNum, int ePushFlag, boolean bXRXDFlag) {
        this.stHeader = null;
        this.sCode = "";
        this.eLineType = 0;
        this.lDate = 0L;
        this.iWantNum = 100;
        this.ePushFlag = 0;
        this.bXRXDFlag = false;
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eLineType = eLineType;
        this.lDate = lDate;
        this.iWantNum = iWantNum;
        this.ePushFlag = ePushFlag;
        this.bXRXDFlag = bXRXDFlag;
    }

    static {
        cache_stHeader = new HeaderInfo();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            out.write(this.stHeader, 0);
        }

        out.write(this.sCode, 1);
        out.write(this.eLineType, 2);
        out.write(this.lDate, 3);
        out.write(this.iWantNum, 4);
        // The push flag goes under tag 6, not 5, and readFrom reads it from tag 6 too.
        out.write(this.ePushFlag, 6);
        out.write(this.bXRXDFlag, 7);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo) in.read(cache_stHeader, 0, false);
        // Tags 1 and 2 are read with true, marking them required, while every other tag here is
        // read with false.
        this.sCode = in.read(1, true);
        this.eLineType = in.read(this.eLineType, 2, true);
        this.lDate = in.read(this.lDate, 3, false);
        this.iWantNum = in.read(this.iWantNum, 4, false);
        this.ePushFlag = in.read(this.ePushFlag, 6, false);
        this.bXRXDFlag = in.read(this.bXRXDFlag, 7, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader;
    static int cache_eLineType;
    static int cache_ePushFlag;
}
