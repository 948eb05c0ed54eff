/*
 * A request pairing a header struct at tag 0 with a checksum string at tag 1; both are optional on
 * read, and writeTo skips either one when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinBatchReq extends JceStruct {
    /**
     * A single shared instance, passed to read as the type prototype for tag 0; it is one object
     * for every instance of this class.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sCheckSum = "";

    public HFinBatchReq() {
    }

    public HFinBatchReq(HeaderInfo stHeader, String sCheckSum) {
        this.stHeader = stHeader;
        this.sCheckSum = sCheckSum;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        HeaderInfo headerInfo = this.stHeader;
        if (headerInfo != null) {
            jceOutputStream.write(headerInfo, 0);
        }
        String sCheckSum = this.sCheckSum;
        if (sCheckSum != null) {
            jceOutputStream.write(sCheckSum, 1);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The cast narrows the struct returned by read back to HeaderInfo.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sCheckSum = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
