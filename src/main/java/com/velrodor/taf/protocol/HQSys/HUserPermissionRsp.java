/*
 * Serializes and parses a permission reply that carries only an int status at tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserPermissionRsp extends JceStruct {
    static int cache_eStatus;
    public int eStatus = 0;

    public HUserPermissionRsp() {
    }

    public HUserPermissionRsp(int eStatus) {
        this.eStatus = eStatus;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // Written unconditionally, so a default-constructed reply still puts status 0 in the
        // output.
        jceOutputStream.writeInt(this.eStatus, 1);
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // The field's current value is supplied to read as the fallback for tag 1.
        this.eStatus = jceInputStream.read(this.eStatus, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
