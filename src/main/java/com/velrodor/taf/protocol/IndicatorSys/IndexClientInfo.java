/*
 * Carries client identity as a byte array and a string, encoded under JCE tags 1 and 2. Either
 * field is left out when it is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexClientInfo extends JceStruct {
    /**
     * A one-byte sample array passed to the reader at tag 1 so that the value decodes as a byte
     * array.
     */
    static byte[] cache_vGuid = new byte[1];

    static {
        cache_vGuid[0] = 0;
    }

    /**
     * guid
     */
    public byte[] vGuid = null;
    /**
     * xua
     */
    public String sXua = "";

    public IndexClientInfo() {
    }

    public IndexClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vGuid) {
            // Uses writeByteArray rather than writeArray, so the bytes go out as a single
            // byte-array field.
            _os.writeByteArray(this.vGuid, 1);
        }
        if (null != this.sXua) {
            _os.writeString(this.sXua, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vGuid = _is.read(cache_vGuid, 1, false);
        this.sXua = _is.read(2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
