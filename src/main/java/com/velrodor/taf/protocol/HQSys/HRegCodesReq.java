/*
 * Request made of a HeaderInfo, a checksum string and a push flag, serialised under tags 0, 1 and
 * 2 and read back from the same tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCodesReq extends JceStruct {
    public HeaderInfo stHeader;
    public String sCheckSum;
    public int ePushFlag;

    public HRegCodesReq() {
        this.stHeader = null;
        // sCheckSum starts as an empty string. A caller passing null to the other constructor
        // makes writeTo drop tag 1 entirely.
        this.sCheckSum = "";
        this.ePushFlag = 0;
    }

    public HRegCodesReq(HeaderInfo stHeader, String sCheckSum, int ePushFlag) {
        this.stHeader = null;
        this.sCheckSum = "";
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.sCheckSum = sCheckSum;
        this.ePushFlag = ePushFlag;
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

        if (this.sCheckSum != null) {
            out.write(this.sCheckSum, 1);
        }

        out.write(this.ePushFlag, 2);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo) in.read(cache_stHeader, 0, false);
        // Unlike the int read below, the string read takes no fallback argument, so the current
        // sCheckSum plays no part in what is assigned.
        this.sCheckSum = in.read(1, false);
        this.ePushFlag = in.read(this.ePushFlag, 2, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader;
    static int cache_ePushFlag;
}
