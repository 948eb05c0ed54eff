/*
 * Pairs an int code at tag 0 with a text message at tag 1 for JCE encoding. writeTo and readFrom
 * must keep these tag numbers in step with the peer, and each wraps its work in pushType and
 * popType.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class InitPwdRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public InitPwdRsp() {
    }

    public InitPwdRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.error_no, 0);
        String value = this.error_info;
        // When error_info is null, tag 1 is left out of the output entirely.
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
        this.error_no = jceInputStream.readInt(this.error_no, 0, false);
        // Unlike the int read above, readString is given no current value, so error_info is
        // reassigned from the result of every read.
        this.error_info = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
