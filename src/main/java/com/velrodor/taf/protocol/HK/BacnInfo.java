/*
 * Wraps a single integer, eBacnType, which is written and read at tag 0 between pushType and
 * popType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BacnInfo extends JceStruct {
    public int eBacnType = 0;

    public BacnInfo() {}

    public BacnInfo(int eBacnType) {
        this.eBacnType = eBacnType;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.eBacnType, 0);
        _os.popType();
    }

    static int cache_eBacnType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Passes true as the required flag and the current eBacnType as the first argument.
        this.eBacnType = _is.readInt(this.eBacnType, 0, true);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
