/*
 * Identifies a security by a business id, a code string and an int type, and writes or reads them
 * at tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkInfoReq extends JceStruct {
    public String sBusId = "";
    public String sStkUniCode = "";
    public int iStktype = 0;

    public StkInfoReq() {
    }

    public StkInfoReq(String sBusId, String sStkUniCode, int iStktype) {
        this.sBusId = sBusId;
        this.sStkUniCode = sStkUniCode;
        this.iStktype = iStktype;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        if (this.sBusId != null) {
            jceoutputstream.write(this.sBusId, 0);
        }
        // Null strings are left out, but iStktype at tag 2 is always written, so a request with
        // both strings null still carries the type.
        if (this.sStkUniCode != null) {
            jceoutputstream.write(this.sStkUniCode, 1);
        }
        jceoutputstream.write(this.iStktype, 2);
        jceoutputstream.popType();
    }

    static int cache_iStktype;
    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        this.sBusId = jceinputstream.read( 0, false);
        this.sStkUniCode = jceinputstream.read( 1, false);
        // The current iStktype is the fallback, so a missing tag 2 leaves 0 on a freshly built
        // object.
        this.iStktype = jceinputstream.read(this.iStktype, 2, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
