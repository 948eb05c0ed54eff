/*
 * Reply to a password change, with error_no at tag 0 and error_info at tag 1, both optional on
 * read. Its fields are named with underscores, unlike the errorNo and errorInfo used by the other
 * replies here, but the tags and layout match.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ChangePwdRsp extends JceStruct {
    public int error_no = 0;
    public String error_info = "";

    public ChangePwdRsp() {
    }

    public ChangePwdRsp(int error_no, String error_info) {
        this.error_no = error_no;
        this.error_info = error_info;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeInt(this.error_no, 0);
        // A null error_info leaves tag 1 out of the output instead of writing an empty string.
        if (null != this.error_info) {
            jos.writeString(this.error_info, 1);
        }

        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.error_no = jis.read(this.error_no, 0, false);
        this.error_info = jis.readString(1, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
