/*
 * Carries a status code, an array of Dividend structures and a message, bound to tags 0, 1 and 2.
 * writeTo and readFrom walk the tags in the same order inside a paired pushType and popType.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkDividendRsp extends JceStruct {
    public int iRet = 0;
    public Dividend[] vDividend = null;
    public String sMsg = "";

    public StkDividendRsp() {
    }

    public StkDividendRsp(int iRet, Dividend[] vDividend, String sMsg) {
        this.iRet = iRet;
        this.vDividend = vDividend;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(this.iRet, 0);
        // A null array or a null message is skipped, so the receiver must treat those tags as
        // optional, which readFrom does by passing false.
        if (this.vDividend != null) {
            jceoutputstream.write(this.vDividend, 1);
        }
        if (this.sMsg != null) {
            jceoutputstream.write(this.sMsg, 2);
        }
        jceoutputstream.popType();
    }

    /**
     * A one-element template array shared by all instances; its Dividend element tells read which
     * element type to build for tag 1.
     */
    static Dividend[] cache_vDividend = new Dividend[1];
    static {
        cache_vDividend[0] = new Dividend();
    }
    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        this.iRet = jceinputstream.read(this.iRet, 0, false);
        this.vDividend = jceinputstream.read(cache_vDividend, 1, false);
        this.sMsg = jceinputstream.read( 2, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
