/*
 * A request holding an int under tag 1 and a nullable int array under tag 2, converted to and from
 * the JCE tagged format. writeTo always writes eReqType and writes the array only when it is
 * non-null. readFrom keeps eReqType if tag 1 is missing, and it decodes tag 2 using the
 * one-element static cache_eType array as the template for an int array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SNotifyIndexReq extends JceStruct {
    static int cache_eReqType;
    static int[] cache_eType = new int[1];
    public int eReqType = 0;
    public int[] eType = null;

    public SNotifyIndexReq() {
    }

    public SNotifyIndexReq(int eReqType, int[] eType) {
        this.eReqType = eReqType;
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.eReqType, 1);
        int[] eType = this.eType;
        if (null != eType) {
            _os.writeIntArray(eType, 2);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.eReqType = _is.read(this.eReqType, 1, false);
        // The decoded array replaces eType outright; the template's single element only marks the
        // element type as int.
        this.eType = _is.read(cache_eType, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_eType[0] = 0;
    }
}
