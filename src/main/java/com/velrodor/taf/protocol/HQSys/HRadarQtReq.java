/*
 * Request carrying a HeaderInfo plus paging and push values, encoded under tags 0 to 3 by writeTo
 * and decoded from the same tags by readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarQtReq extends JceStruct {
    public HeaderInfo stHeader;
    public int iWantNum;
    public int iStartPos;
    public int ePushFlag;

    public HRadarQtReq() {
        this.stHeader = null;
        // iWantNum defaults to -1 here and in the other constructor. Because readFrom passes the
        // current value as the fallback, a stream without tag 1 leaves it at -1.
        this.iWantNum = -1;
        this.iStartPos = 0;
        this.ePushFlag = 0;
    }

    public HRadarQtReq(HeaderInfo stHeader, int iWantNum, int iStartPos, int ePushFlag) {
        this.stHeader = null;
        this.iWantNum = -1;
        this.iStartPos = 0;
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.iWantNum = iWantNum;
        this.iStartPos = iStartPos;
        this.ePushFlag = ePushFlag;
    }

    static {
        cache_stHeader = new HeaderInfo();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // pushType must come before the first field and popType after the last. readFrom stores
        // what popType returns back into _jce_double_precision_, which the next writeTo passes on.
        out.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            out.write(this.stHeader, 0);
        }

        out.write(this.iWantNum, 1);
        out.write(this.iStartPos, 2);
        out.write(this.ePushFlag, 3);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo) in.read(cache_stHeader, 0, false);
        this.iWantNum = in.read(this.iWantNum, 1, false);
        this.iStartPos = in.read(this.iStartPos, 2, false);
        this.ePushFlag = in.read(this.ePushFlag, 3, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader;
    static int cache_ePushFlag;
}
