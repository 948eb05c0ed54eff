/*
 * Request made of a HeaderInfo and a push flag, written under tags 0 and 1 and read back from the
 * same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegStatusReq extends JceStruct {
    public HeaderInfo stHeader;
    public int ePushFlag;

    public HRegStatusReq() {
        this.stHeader = null;
        this.ePushFlag = 0;
    }

    public HRegStatusReq(HeaderInfo stHeader, int ePushFlag) {
        this.stHeader = null;
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.ePushFlag = ePushFlag;
    }

    static {
        // Template that readFrom passes for tag 0; the returned object is cast to HeaderInfo
        // before being stored.
        cache_stHeader = new HeaderInfo();
    }

    @Override
    public void writeTo(JceOutputStream out) {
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
        // The current ePushFlag is the fallback, so a stream missing tag 1 leaves the value set by
        // the constructor.
        this.ePushFlag = in.read(this.ePushFlag, 1, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static HeaderInfo cache_stHeader;
    static int cache_ePushFlag;
}
