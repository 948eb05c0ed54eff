/*
 * Carries four fields (two ints, a byte and a string) in the JCE wire format, writing them under
 * tags 0 to 3 in writeTo and reading them back by the same tags in readFrom. Both methods wrap
 * their work in pushType and popType on the stream. readFrom stores what popType returns in the
 * inherited _jce_double_precision_ field, so a decoded object carries that value into a later
 * writeTo.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class InitPwdReq extends JceStruct {
    public int fund_account = 0;

    public int client_id = 0;

    public byte password_type = 0;

    public String new_password = "";

    public InitPwdReq() {
    }

    public InitPwdReq(int fund_account, int client_id, byte password_type, String new_password) {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.password_type = password_type;
        this.new_password = new_password;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        jceOutputStream.writeInt(this.fund_account, 0);
        jceOutputStream.writeInt(this.client_id, 1);
        jceOutputStream.writeByte(this.password_type, 2);
        String value = this.new_password;
        // A null new_password is skipped, so tag 3 is simply absent from the output rather than
        // written as an empty string.
        if(value != null) {
            jceOutputStream.writeString(value, 3);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // fund_account is the only field in this class read with the required flag set to true;
        // the other three are read as optional.
        this.fund_account = jceInputStream.readInt(this.fund_account, 0, true);
        this.client_id = jceInputStream.readInt(this.client_id, 1, false);
        this.password_type = jceInputStream.readByte(this.password_type, 2, false);
        this.new_password = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
