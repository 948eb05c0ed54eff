/*
 * Request holding a HeaderInfo under tag 0 and two ints, a date and a type, under tags 1 and 2.
 * writeTo skips only a null header. readFrom reads all three as optional, so a missing int keeps
 * its current value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCXReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int iDate = 0;
    public int iType = 0;

    public HCQCXReq() {
    }

    public HCQCXReq(HeaderInfo stHeader, int iDate, int iType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.iType = iType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.writeObject(this.stHeader, 0);
        }
        // The tag order here is date then type, the reverse of HCQCX, where iType is tag 3 and
        // iDate is tag 4. Each struct numbers its tags independently.
        jceOutputStream.writeInt(this.iDate, 1);
        jceOutputStream.writeInt(this.iType, 2);
        jceOutputStream.popType();
    }

    /**
     * Template that tells readObject tag 0 is a HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.stHeader = (HeaderInfo) jceInputStream.readObject(cache_stHeader, 0, false);
        this.iDate = jceInputStream.readInt(this.iDate, 1, false);
        this.iType = jceInputStream.readInt(this.iType, 2, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
