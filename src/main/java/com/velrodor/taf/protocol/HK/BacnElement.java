/*
 * Pairs a phone string at tag 0 with a nested BacnInfo struct at tag 1. writeTo writes the struct
 * only when it is non-null, and readFrom decodes it using the shared static cache_stBacnInfo as
 * its template.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BacnElement extends JceStruct {
    public String phone = "";
    public BacnInfo stBacnInfo = null;

    public BacnElement() {}

    public BacnElement(String phone, BacnInfo stBacnInfo) {
        this.phone = phone;
        this.stBacnInfo = stBacnInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // phone has no null check here, and its read at tag 0 passes true as the required flag.
        _os.writeString(this.phone, 0);
        if (this.stBacnInfo != null)
            _os.writeStruct(this.stBacnInfo, 1);
        _os.popType();
    }

    static BacnInfo cache_stBacnInfo = new BacnInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.phone = _is.readString(0, true);
        this.stBacnInfo = (BacnInfo)_is.readStruct(cache_stBacnInfo, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {}
}
