/*
 * Carries an int result code, an array of Concept entries and an error message under tags 0, 1 and
 * 2, and readFrom restores them from the same tags. When writing, a null array or null message is
 * skipped, but the code at tag 0 is always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkReleConcInfoRsp extends JceStruct {
    public int iRet = 0;
    public Concept[] vConcept = null;
    public String sErrorMsg = "";

    public StkReleConcInfoRsp() {
    }

    public StkReleConcInfoRsp(int iRet, Concept[] vConcept, String sErrorMsg) {
        this.iRet = iRet;
        this.vConcept = vConcept;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        if (null != this.vConcept) {
            os.writeArray(vConcept, 1);
        }
        if (null != this.sErrorMsg) {
            os.writeString(sErrorMsg, 2);
        }
        os.popType();
    }

    /**
     * Static, so one array serves every instance. It holds a single default Concept and is passed
     * to read for tag 1.
     */
    static Concept[] cache_vConcept;

    static {
        cache_vConcept = new Concept[1];
        cache_vConcept[0] = new Concept();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iRet = is.read(this.iRet, 0, false);
        // vConcept takes whatever read returns for tag 1, not the shared cache array itself.
        this.vConcept = is.read(cache_vConcept, 1, false);
        // The message comes from readString with no current value passed in, so the "" set at
        // declaration plays no part in the read.
        this.sErrorMsg = is.readString(2, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
