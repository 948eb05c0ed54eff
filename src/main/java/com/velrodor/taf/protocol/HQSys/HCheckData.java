/*
 * Pairs an int date under tag 0 with a one-byte check value under tag 1 for JCE transfer. Both are
 * always written, and both are read as optional, keeping their current values when absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCheckData extends JceStruct {
    public int iDate = 0;
    /**
     * A Java byte is signed, so this value ranges from -128 to 127 whether it is set directly or
     * read from the stream.
     */
    public byte cCheckVal = 0;

    public HCheckData() {
    }

    public HCheckData(int iDate, byte cCheckVal) {
        this.iDate = iDate;
        this.cCheckVal = cCheckVal;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.iDate, 0);
        jceOutputStream.writeByte(this.cCheckVal, 1);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iDate = jceInputStream.readInt(this.iDate, 0, false);
        this.cCheckVal = jceInputStream.readByte(this.cCheckVal, 1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
