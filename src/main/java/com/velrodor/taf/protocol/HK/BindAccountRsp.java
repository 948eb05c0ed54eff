/*
 * Result of a bind request: an error number, an error message and an int ePhoneBindType, sent as
 * JCE tags 0, 1 and 2. All three are read as optional, and only errorInfo is guarded against null
 * on write, so a null message omits tag 1.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindAccountRsp extends JceStruct {
    static int cache_ePhoneBindType;
    public int errorNo = 0;
    public String errorInfo = "";
    public int ePhoneBindType = 0;

    public BindAccountRsp() {
    }

    public BindAccountRsp(int errorNo, String errorInfo, int ePhoneBindType) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.ePhoneBindType = ePhoneBindType;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeInt(this.errorNo, 0);
        if (null != this.errorInfo) {
            jos.writeString(this.errorInfo, 1);
        }

        jos.writeInt(this.ePhoneBindType, 2);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        // Optional reads pass the current field as fallback, so a response lacking tag 2, decoded
        // into a fresh instance, leaves ePhoneBindType at its default of 0.
        this.errorNo = jis.read(this.errorNo, 0, false);
        this.errorInfo = jis.readString(1, false);
        this.ePhoneBindType = jis.read(this.ePhoneBindType, 2, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
