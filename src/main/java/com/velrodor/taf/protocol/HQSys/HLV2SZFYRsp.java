/*
 * Wraps an array of HSZFY entries under JCE tag 0, the same layout as HL2MonitRsp with a different
 * element type. writeTo leaves out a null array, and readFrom decodes tag 0 through readArray
 * using the static one-element cache_vMonit, whose HSZFY element is created once when the class
 * loads.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLV2SZFYRsp extends JceStruct {
    static HSZFY[] cache_vMonit = new HSZFY[1];

    static {
        cache_vMonit[0] = new HSZFY();
    }

    public HSZFY[] vMonit;

    public HLV2SZFYRsp() {
        this.vMonit = null;
    }

    public HLV2SZFYRsp(HSZFY[] vMonit) {
        this.vMonit = null;
        this.vMonit = vMonit;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.vMonit != null) {
            jceOutputStream.writeArray(this.vMonit, 0);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.vMonit = jceInputStream.readArray(cache_vMonit, 0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
