/*
 * Wraps a single int, iNum, as a Jce struct that is written and read under tag 0.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GGLRsp extends JceStruct {
    public int iNum = 0;

    public GGLRsp() {
    }

    public GGLRsp(int iNum) {
        this.iNum = iNum;
    }

    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.write(this.iNum, 0);
        _os.popType();
    }

    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // iNum's current value is handed to read along with tag 0 and the flag true, and the
        // returned int replaces it.
        this.iNum = _is.read(this.iNum, 0, true);
        this._jce_double_precision_ = _is.popType();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
