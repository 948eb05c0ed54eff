/*
 * Request naming a header and a list of int types, encoded as a JCE struct under tags 0 and 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerAddrReq extends JceStruct {
    static HeaderInfo cache_stHeader;
    static int[] cache_vecType;
    public HeaderInfo stHeader = null;
    public int[] vecType = null;

    public HIndexServerAddrReq() {
    }

    public HIndexServerAddrReq(HeaderInfo stHeader, int[] vecType) {
        this.stHeader = stHeader;
        this.vecType = vecType;
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.pushType(this._jce_double_precision_);
        // The header is written without a null check and readFrom reads tag 0 as required, so
        // stHeader is expected to be set before writeTo; only vecType is skipped when null.
        outputStream.write(this.stHeader, 0);
        if (this.vecType != null) {
            outputStream.write(this.vecType, 1);
        }
        outputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.pushType();
        this.stHeader = ((HeaderInfo) inputStream.read(cache_stHeader, 0, true));
        this.vecType = inputStream.read(cache_vecType, 1, false);
        this._jce_double_precision_ = inputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        cache_stHeader = new HeaderInfo();
        // A one-element int array whose only role is telling read to decode tag 1 as an int array.
        cache_vecType = new int[1];
        cache_vecType[0] = 0;
    }
}
