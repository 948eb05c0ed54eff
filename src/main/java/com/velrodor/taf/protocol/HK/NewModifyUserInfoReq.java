/*
 * Bundles nine strings and one int for JCE transfer, with the int at tag 1 and the strings at tag
 * 0 and tags 2 to 9. writeTo emits the int unconditionally and each string only when it is
 * non-null. readFrom reads all ten tags as optional. Nothing here checks which strings are filled
 * for a given type value; every string is encoded and decoded in the same way.
 */
package com.velrodor.taf.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewModifyUserInfoReq extends JceStruct {

    static int cache_type;

    public String userid = "";

    public int type = 0;

    public String oldPassword = "";

    public String newPassword = "";

    public String phone = "";

    public String smsCode = "";

    public String nickname = "";

    public String avatar = "";

    public String token = "";

    public String account = "";

    public NewModifyUserInfoReq() {
    }

    public NewModifyUserInfoReq(String userid, int type, String oldPassword, String newPassword, String phone, String smsCode, String nickname, String avatar, String token, String account) {
        this.userid = userid;
        this.type = type;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.phone = phone;
        this.smsCode = smsCode;
        this.nickname = nickname;
        this.avatar = avatar;
        this.token = token;
        this.account = account;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(this._jce_double_precision_);
        // The single local is reassigned before each null check. A missing reassignment would
        // resend the previous field's value under the next tag.
        String value = this.userid;
        if(value != null) {
            jceOutputStream.writeString(value, 0);
        }

        // type sits at tag 1, between userid and the remaining strings, and is written even when
        // it is zero.
        jceOutputStream.writeInt(this.type, 1);
        value = this.oldPassword;
        if(value != null) {
            jceOutputStream.writeString(value, 2);
        }

        value = this.newPassword;
        if(value != null) {
            jceOutputStream.writeString(value, 3);
        }

        value = this.phone;
        if(value != null) {
            jceOutputStream.writeString(value, 4);
        }

        value = this.smsCode;
        if(value != null) {
            jceOutputStream.writeString(value, 5);
        }

        value = this.nickname;
        if(value != null) {
            jceOutputStream.writeString(value, 6);
        }

        value = this.avatar;
        if(value != null) {
            jceOutputStream.writeString(value, 7);
        }

        value = this.token;
        if(value != null) {
            jceOutputStream.writeString(value, 8);
        }

        // account is the last field, at tag 9. A new field would need a tag above 9, and the same
        // tag in both writeTo and readFrom.
        value = this.account;
        if(value != null) {
            jceOutputStream.writeString(value, 9);
        }

        jceOutputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.userid = jceInputStream.readString(0, false);
        // readInt gets type's current value as its fallback. The readString calls that follow take
        // no fallback, so each string field is reassigned on every read.
        this.type = jceInputStream.readInt(this.type, 1, false);
        this.oldPassword = jceInputStream.readString(2, false);
        this.newPassword = jceInputStream.readString(3, false);
        this.phone = jceInputStream.readString(4, false);
        this.smsCode = jceInputStream.readString(5, false);
        this.nickname = jceInputStream.readString(6, false);
        this.avatar = jceInputStream.readString(7, false);
        this.token = jceInputStream.readString(8, false);
        this.account = jceInputStream.readString(9, false);
        this._jce_double_precision_ = jceInputStream.popType();
    }
}
