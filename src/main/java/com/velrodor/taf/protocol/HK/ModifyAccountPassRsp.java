/*
 * Pairs an int code at tag 0 with a message string at tag 1. writeTo encodes them and readFrom
 * decodes them under the same tags, each between pushType and popType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyAccountPassRsp extends JceStruct {

    public int errorNo = 0;

    public String errorInfo = "";

    public ModifyAccountPassRsp() {
    }

    public ModifyAccountPassRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.errorNo, 0);
        String value = this.errorInfo;
        // A null errorInfo leaves tag 1 out of the output, so readers must cope with the message
        // being absent.
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Both reads are optional, and readInt receives errorNo's current value as its fallback.
        this.errorNo = jceInputStream.readInt(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
