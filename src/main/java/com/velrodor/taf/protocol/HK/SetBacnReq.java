/*
 * Carries a user id, a phone and an int flag as a JCE struct, encoding them to tags 0, 1 and 2 in
 * writeTo and decoding them in readFrom. Both methods bracket the fields with pushType and
 * popType, and readFrom stores popType's result back into the inherited _jce_double_precision_
 * field.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SetBacnReq extends JceStruct {
    public String userid = "";
    public String phone = "";
    public int iBacnAgree = 0;


    public SetBacnReq() {
    }

    public SetBacnReq(String userid, String phone, int iBacnAgree) {
        this.userid = userid;
        this.phone = phone;
        this.iBacnAgree = iBacnAgree;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // No null check here: both strings are always written, matching readFrom, which requires
        // their tags.
        _os.writeString(this.userid, 0);
        _os.writeString(this.phone, 1);
        _os.writeInt(this.iBacnAgree, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.userid = _is.read(0, true);
        this.phone = _is.read(1, true);
        this.iBacnAgree = _is.read(this.iBacnAgree, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
