/*
 * Holds one updatetime string at JCE tag 0, written only when non-null and read back as optional,
 * with pushType and popType framing both operations.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TimeValue extends JceStruct {
    public String updatetime = "";

    public TimeValue() {
    }

    public TimeValue(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.updatetime) {
            _os.writeString(this.updatetime, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // readFrom stores popType's result into _jce_double_precision_, the same field that
        // writeTo passes to pushType.
        this.updatetime = _is.read(0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
