/*
 * Request holding a header, an array of short set codes and a push flag, serialised under tags 0,
 * 1 and 2 and decoded from the same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegMarketInitReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    static short[] cache_vSetCode;
    static int cache_ePushFlag;
    public HeaderInfo stHeader;
    public short[] vSetCode;
    public int ePushFlag;

    public HRegMarketInitReq() {
        this.stHeader = null;
        this.vSetCode = null;
        this.ePushFlag = 0;
    }

    public HRegMarketInitReq(HeaderInfo stHeader, short[] vSetCode, int ePushFlag) {
        this.stHeader = null;
        this.vSetCode = null;
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.vSetCode = vSetCode;
        this.ePushFlag = ePushFlag;
    }

    static {
        cache_stHeader = new HeaderInfo();
        // One-element short array, used in readFrom as a template so tag 1 decodes as a short
        // array.
        cache_vSetCode = new short[1];
        cache_vSetCode[0] = 0;
        cache_ePushFlag = 0;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            out.write(this.stHeader, 0);
        }

        // A null vSetCode writes nothing for tag 1, whereas an empty array is still non-null and
        // gets written.
        if (this.vSetCode != null) {
            out.write(this.vSetCode, 1);
        }

        out.write(this.ePushFlag, 2);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.stHeader = (HeaderInfo) in.read(cache_stHeader, 0, false);
        this.vSetCode = in.read(cache_vSetCode, 1, false);
        // Passing the current ePushFlag means a stream without tag 2 leaves the field unchanged.
        this.ePushFlag = in.read(this.ePushFlag, 2, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
