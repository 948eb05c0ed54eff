/*
 * Request carrying only a HeaderInfo under tag 0; writeTo omits the tag when stHeader is null and
 * readFrom reads it as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIntervalReq extends JceStruct {
    /**
     * Default HeaderInfo that read uses only as the type to decode tag 0 into, created once in the
     * static block.
     */
    static HeaderInfo cache_stHeader;
    public HeaderInfo stHeader = null;

    public HIntervalReq() {
    }

    public HIntervalReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            outputStream.write(this.stHeader, 0);
        }
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        // The decoded value is cast back to HeaderInfo because read returns the general struct
        // type.
        this.stHeader = ((HeaderInfo) inputStream.read(cache_stHeader, 0, false));
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
