/*
 * Wraps an array of HL2Monit records under JCE tag 0. writeTo writes nothing for a null array, and
 * readFrom decodes tag 0 through readArray, handing it the static one-element cache_vMonit, whose
 * default HL2Monit is built once when the class loads.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HL2MonitRsp extends JceStruct {
    static HL2Monit[] cache_vMonit = new HL2Monit[1];

    static {
        cache_vMonit[0] = new HL2Monit();
    }

    public HL2Monit[] vMonit;

    public HL2MonitRsp() {
        this.vMonit = null;
    }

    public HL2MonitRsp(HL2Monit[] vMonit) {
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
        // The returned array replaces vMonit outright.
        this.vMonit = jceInputStream.readArray(cache_vMonit, 0, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
