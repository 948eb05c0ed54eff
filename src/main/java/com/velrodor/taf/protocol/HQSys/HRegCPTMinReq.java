/*
 * Request that carries a HeaderInfo and a push flag, writing them under tags 0 and 1 and reading
 * the same two tags back.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCPTMinReq extends JceStruct {
    public HeaderInfo stHeader;
    public int ePushFlag;

    public HRegCPTMinReq() {
        this.stHeader = null;
        this.ePushFlag = 0;
    }

    public HRegCPTMinReq(HeaderInfo stHeader, int ePushFlag) {
        this.stHeader = null;
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.ePushFlag = ePushFlag;
    }

    static {
        // Template for decoding tag 0; readFrom casts what the stream returns for it back to
        // HeaderInfo.
        cache_stHeader = new HeaderInfo();
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // ePushFlag is always written, even at its default 0, while stHeader is written only when
        // non-null.
        out.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            out.write(this.stHeader, 0);
        }

        out.write(this.ePushFlag, 1);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo) in.read(cache_stHeader, 0, false);
        this.ePushFlag = in.read(this.ePushFlag, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader;
    static int cache_ePushFlag;
}
