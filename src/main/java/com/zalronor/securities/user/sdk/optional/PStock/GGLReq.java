/*
 * Carries two strings, sXua and sGuid, as a Jce struct whose writeTo and readFrom mirror each
 * other: sXua goes under tag 0 and sGuid under tag 1, and both are read with the flag true.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Feature: 获取组总数
 */
public final class GGLReq extends JceStruct {
    public java.lang.String sXua = "";
    public java.lang.String sGuid = "";

    public GGLReq() {
    }

    public GGLReq(String sXua, String sGuid) {
        this.sXua = sXua;
        this.sGuid = sGuid;
    }

    /**
     * pushType and popType bracket the writes with this instance's _jce_double_precision_ value,
     * which readFrom takes back from the stream's popType.
     */
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.sXua, 0);
        _os.write(this.sGuid, 1);
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sXua = _is.read(0, true);
        this.sGuid = _is.read(1, true);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
