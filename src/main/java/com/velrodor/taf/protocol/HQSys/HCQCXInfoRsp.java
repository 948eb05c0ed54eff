/*
 * Response carrying an array of HCQCX records under tag 1. writeTo omits the array when it is
 * null, and readFrom reads it as optional, using a one-element static template to give readArray
 * the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCXInfoRsp extends JceStruct {
    public HCQCX[] vInfo = null;

    public HCQCXInfoRsp() {
    }

    public HCQCXInfoRsp(HCQCX[] vInfo) {
        this.vInfo = vInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        if (this.vInfo != null) {
            jceOutputStream.writeArray(this.vInfo, 1);
        }
        jceOutputStream.popType();
    }

    /**
     * The static block below creates the element, so the template already holds an HCQCX by the
     * time any readFrom runs.
     */
    static HCQCX[] cache_vInfo = new HCQCX[1];

    static {
        cache_vInfo[0] = new HCQCX();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vInfo = jceInputStream.readArray(cache_vInfo, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
