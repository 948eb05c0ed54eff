/*
 * Serializes and parses a request made of a header struct at tag 0 and a code string at tag 1, the
 * same shape as HUserPermissionReq with sCode in place of the token.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantHkReq extends JceStruct {
    /**
     * Static HeaderInfo template passed to read for tag 0 and shared across instances.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sCode = "";

    public HWarrantHkReq() {
    }

    public HWarrantHkReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = stHeader;
        this.sCode = sCode;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        // A null sCode is omitted, so the output may carry only tag 0, or nothing at all when the
        // header is also null.
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 1);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sCode = jceInputStream.read(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
