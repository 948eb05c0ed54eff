/*
 * Request to change an account password, carrying the account, the current password, a one-byte
 * password_type, the new password and, optionally, an SMS code and phone as JCE tags 0 to 5. Tags
 * 0 to 3 are written with no null check and read as required, so all four must be present for
 * decoding; smscode and phone are omitted on write when null.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ChangePwdReq extends JceStruct {
    public String account = "";
    public String password = "";
    public byte password_type = 0;
    public String new_password = "";
    public String smscode = "";
    public String phone = "";

    public ChangePwdReq() {
    }

    public ChangePwdReq(String account, String password, byte password_type, String new_password, String smscode, String phone) {
        this.account = account;
        this.password = password;
        this.password_type = password_type;
        this.new_password = new_password;
        this.smscode = smscode;
        this.phone = phone;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        jos.writeString(this.account, 0);
        jos.writeString(this.password, 1);
        // password_type is a Java byte, so the values it can carry run from -128 to 127.
        jos.writeByte(this.password_type, 2);
        jos.writeString(this.new_password, 3);
        if (null != this.smscode) {
            jos.writeString(this.smscode, 4);
        }

        if (null != this.phone) {
            jos.writeString(this.phone, 5);
        }

        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.account = jis.readString(0, true);
        this.password = jis.readString(1, true);
        // Passing the byte field selects the byte overload of read, so the decoded value stays a
        // byte and the current value is the fallback.
        this.password_type = jis.read(this.password_type, 2, true);
        this.new_password = jis.readString(3, true);
        // Tags 4 and 5 are optional, so a message without SMS details still decodes.
        this.smscode = jis.readString(4, false);
        this.phone = jis.readString(5, false);
        this._jce_double_precision_ = jis.popType();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
