/*
 * Reply to a cancel-money request, carrying an error number at tag 0 and an error message at tag
 * 1. Both are optional on read, and a null errorInfo is skipped on write, so a reply holding only
 * the number is valid.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CancelMoneyRequestRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    public CancelMoneyRequestRsp() {
    }

    public CancelMoneyRequestRsp(int errorNo, String errorInfo) {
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
        // Passing this.errorNo as the fallback means an absent tag 0 keeps the existing value,
        // which is 0 for a default-built object.
        this.errorNo = jis.read(this.errorNo, 0, false);
        this.errorInfo = jis.readString(1, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
