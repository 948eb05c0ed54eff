/*
 * Returns a status code, a float price and a message, encoded at tags 0, 1 and 2 in ascending
 * order for both writing and reading.
 */
package com.velrodor.taf.protocol.BaseLogic;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class RmbCentralParitRsp extends JceStruct {
    public int iRet = 0;
    public float fPrice = 0.0F;
    public String sMsg = "";

    public RmbCentralParitRsp() {
    }

    public RmbCentralParitRsp(int iRet, float fPrice, String sMsg) {
        this.iRet = iRet;
        this.fPrice = fPrice;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.pushType(_jce_double_precision_);
        jceoutputstream.write(this.iRet, 0);
        // The price is always written as a float, including 0.0F when unset; only the message can
        // be omitted.
        jceoutputstream.write(this.fPrice, 1);
        if (this.sMsg != null) {
            jceoutputstream.write(this.sMsg, 2);
        }
        jceoutputstream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.pushType();
        this.iRet = jceinputstream.read(this.iRet, 0, false);
        // The existing fPrice is the fallback, so a stream without tag 1 leaves 0.0F on a fresh
        // object.
        this.fPrice = jceinputstream.read(this.fPrice, 1, false);
        this.sMsg = jceinputstream.read( 2, false);
        _jce_double_precision_ = jceinputstream.popType();
    }

    @Override
    public void display(StringBuilder stringbuilder, int level) {
    }
}
