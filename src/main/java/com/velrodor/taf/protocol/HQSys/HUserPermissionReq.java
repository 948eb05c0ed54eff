/*
 * Serializes and parses a permission request made of a header struct at tag 0 and a token string
 * at tag 1, writing and reading the tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserPermissionReq extends JceStruct {
    /**
     * Shared static template passed to read so that tag 0 is decoded as a HeaderInfo; the result
     * is cast back to that type.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sToken = "";

    public HUserPermissionReq() {
    }

    public HUserPermissionReq(HeaderInfo stHeader, String sToken) {
        this.stHeader = stHeader;
        this.sToken = sToken;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        // Both fields are references, so either one is left out of the output when it is null.
        if (this.sToken != null) {
            jceOutputStream.writeString(this.sToken, 1);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sToken = jceInputStream.read(1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
