/*
 * Holds a byte-array identifier and a string as a JCE struct: writeTo writes each, under tags 0
 * and 1, only when it is non-null, and readFrom reads them back from the same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    /**
     * Static one-byte array passed to readByteArray as the type template for tag 0; every
     * ClientInfo shares this same array.
     */
    static byte[] cache_vGuid = new byte[]{0};
    public byte[] vGuid = null;
    public String sXua = "";

    public ClientInfo() {
    }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vGuid != null) {
            _os.writeByteArray(vGuid, 0);
        }
        if (sXua != null) {
            _os.writeString(sXua, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        vGuid = _is.readByteArray(cache_vGuid, 0, false);
        sXua = _is.readString(1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
