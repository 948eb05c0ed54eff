/*
 * Serializes and parses a request for one code: a header at tag 0, sCode at tag 1 and an int push
 * flag at tag 2, read back in the same order they are written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HVolPriceReq extends JceStruct {
    /**
     * Shared template that lets read decode tag 0 as HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_ePushFlag = 0;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int ePushFlag = 0;

    public HVolPriceReq() {
    }

    public HVolPriceReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeStruct(this.stHeader, 0);
        }
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 1);
        }
        // ePushFlag is an int and is always written; only the header and the code are skipped when
        // null.
        jceOutputStream.writeInt(this.ePushFlag, 2);
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sCode = jceInputStream.read(1, false);
        // The current ePushFlag, 0 by default, is handed to read as the fallback for tag 2.
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
