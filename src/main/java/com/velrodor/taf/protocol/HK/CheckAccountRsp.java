/*
 * Result of an account check: an error number, an error message and an isNew flag at tags 0, 1 and
 * 2. Every tag is optional on read, and only the message is null-checked on write, since the other
 * two fields are primitives.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckAccountRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public boolean isNew = false;

    public CheckAccountRsp() {
    }

    public CheckAccountRsp(int errorNo, String errorInfo, boolean isNew) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.isNew = isNew;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeInt(this.errorNo, 0);
        if (null != this.errorInfo) {
            jos.writeString(this.errorInfo, 1);
        }

        // isNew is a primitive boolean, so it is emitted on every write; a fresh instance decoded
        // from a reply without tag 2 keeps false.
        jos.writeBoolean(this.isNew, 2);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.errorNo = jis.read(this.errorNo, 0, false);
        this.errorInfo = jis.readString(1, false);
        this.isNew = jis.read(this.isNew, 2, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
