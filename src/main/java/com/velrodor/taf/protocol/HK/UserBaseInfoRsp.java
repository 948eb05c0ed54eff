/*
 * Carries four ints (cmd, encrypted, cookie and error_code) under tags 0 to 3, and converts them
 * to and from the tagged binary stream inside a pushType/popType pair.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserBaseInfoRsp extends JceStruct {
    public int cmd = 0;
    public int encrypted = 0;
    public int cookie = 0;
    public int error_code = 0;

    public UserBaseInfoRsp() {
    }

    public UserBaseInfoRsp(int cmd, int encrypted, int cookie, int error_code) {
        this.cmd = cmd;
        this.encrypted = encrypted;
        this.cookie = cookie;
        this.error_code = error_code;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.cmd, 0);
        _os.writeInt(this.encrypted, 1);
        _os.writeInt(this.cookie, 2);
        _os.writeInt(this.error_code, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.cmd = _is.readInt(this.cmd, 0, true);
        this.encrypted = _is.readInt(this.encrypted, 1, true);
        this.cookie = _is.readInt(this.cookie, 2, true);
        // error_code alone is optional on read, so a reply without tag 3 keeps the current value,
        // which is zero on a fresh instance. The first three tags are required.
        this.error_code = _is.readInt(this.error_code, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
