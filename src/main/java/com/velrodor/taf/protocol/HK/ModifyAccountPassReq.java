/*
 * Bundles six strings and two booleans for JCE transfer, placing them at tags 0 to 7, with the
 * booleans at tags 5 and 7. writeTo drops any null string from the output but always writes both
 * booleans. readFrom reads every tag as optional and passes the current boolean values into
 * readBoolean. Both methods must give each field the same tag, because a peer decoding this
 * message relies on those numbers rather than on field order.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyAccountPassReq extends JceStruct {

    public String account = "";

    public String oldPassword = "";

    public String newPassword = "";

    public String phone = "";

    public String validateCode = "";

    public boolean setNew = false;

    public String modPassToken = "";

    public boolean isNewSys = false;

    public ModifyAccountPassReq() {
    }

    public ModifyAccountPassReq(String account, String oldPassword, String newPassword, String phone, String validateCode, boolean setNew, String modPassToken, boolean isNewSys) {
        this.account = account;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.phone = phone;
        this.validateCode = validateCode;
        this.setNew = setNew;
        this.modPassToken = modPassToken;
        this.isNewSys = isNewSys;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // Strings reuse one local variable. Reassign it before each null check; otherwise a
        // previous field's value would be tested and then written under the wrong tag.
        String value = this.account;
        if(value != null) {
            jceOutputStream.writeString(value, 0);
        }

        value = this.oldPassword;
        if(value != null) {
            jceOutputStream.writeString(value, 1);
        }

        value = this.newPassword;
        if(value != null) {
            jceOutputStream.writeString(value, 2);
        }

        value = this.phone;
        if(value != null) {
            jceOutputStream.writeString(value, 3);
        }

        value = this.validateCode;
        if(value != null) {
            jceOutputStream.writeString(value, 4);
        }

        // Booleans have no null state, so tags 5 and 7 are present in every encoded message, even
        // when their value is false.
        jceOutputStream.writeBoolean(this.setNew, 5);
        value = this.modPassToken;
        if(value != null) {
            jceOutputStream.writeString(value, 6);
        }

        jceOutputStream.writeBoolean(this.isNewSys, 7);
        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.account = jceInputStream.readString(0, false);
        this.oldPassword = jceInputStream.readString(1, false);
        this.newPassword = jceInputStream.readString(2, false);
        this.phone = jceInputStream.readString(3, false);
        this.validateCode = jceInputStream.readString(4, false);
        // The current setNew value is handed to readBoolean as the fallback for a missing tag 5;
        // isNewSys is read the same way at tag 7.
        this.setNew = jceInputStream.readBoolean(this.setNew, 5, false);
        this.modPassToken = jceInputStream.readString(6, false);
        this.isNewSys = jceInputStream.readBoolean(this.isNewSys, 7, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
