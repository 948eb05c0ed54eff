/*
 * Serializes and parses a login reply holding an int status at tag 1 and a message string at tag
 * 2; it has no tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserLoginRsp extends JceStruct {
    static int cache_eStatus;
    public int eStatus = 0;
    public String sMsg = "";

    public HUserLoginRsp() {
    }

    public HUserLoginRsp(int eStatus, String sMsg) {
        this.eStatus = eStatus;
        this.sMsg = sMsg;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.eStatus, 1);
        // A null message is left out of the output, while eStatus is always written, even when it
        // is 0.
        if (this.sMsg != null) {
            jceOutputStream.writeString(this.sMsg, 2);
        }
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The current eStatus, 0 on a fresh object, is passed to read as the fallback value for
        // tag 1.
        this.eStatus = jceInputStream.read(this.eStatus, 1, false);
        this.sMsg = jceInputStream.read(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
