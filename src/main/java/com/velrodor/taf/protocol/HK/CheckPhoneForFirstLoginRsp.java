/*
 * Reply to the first-login phone check, holding an error number at tag 0 and an error message at
 * tag 1. Both tags are optional on read, and a null message is not written.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckPhoneForFirstLoginRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    public CheckPhoneForFirstLoginRsp() {
    }

    public CheckPhoneForFirstLoginRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeInt(this.errorNo, 0);
        if (null != this.errorInfo) {
            jos.writeString(this.errorInfo, 1);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        // errorNo passes itself as the fallback, so a missing tag 0 leaves the existing value
        // untouched rather than resetting it.
        this.errorNo = jis.read(this.errorNo, 0, false);
        this.errorInfo = jis.readString(1, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
