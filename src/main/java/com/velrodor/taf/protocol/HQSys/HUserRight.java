/*
 * Serializes and parses one user's rights record: user id at tag 1, an array of HRigthUnit at tag
 * 2, the strings sRd and sSsoDate at tags 3 and 4, and a repeat-login flag at tag 5. readFrom
 * follows the tag order of writeTo, and the array is decoded with a one-element template built in
 * the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HUserRight extends JceStruct {
    /**
     * One-element array whose only slot is filled with a new HRigthUnit in the static block below,
     * before any readFrom can run; read uses it as the element template for tag 2.
     */
    static HRigthUnit[] cache_vRight = new HRigthUnit[1];
    public String sUserId = "";
    public HRigthUnit[] vRight = null;
    public String sRd = "";
    public String sSsoDate = "";
    public boolean bAllowRepeatLogin = false;

    static {
        cache_vRight[0] = new HRigthUnit();
    }

    public HUserRight() {
    }

    public HUserRight(String sUserId, HRigthUnit[] vRight, String sRd, String sSsoDate, boolean bAllowRepeatLogin) {
        this.sUserId = sUserId;
        this.vRight = vRight;
        this.sRd = sRd;
        this.sSsoDate = sSsoDate;
        this.bAllowRepeatLogin = bAllowRepeatLogin;
    }


    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.sUserId != null) {
            jceOutputStream.writeString(this.sUserId, 1);
        }
        if (this.vRight != null) {
            jceOutputStream.writeArray(this.vRight, 2);
        }
        if (this.sRd != null) {
            jceOutputStream.writeString(this.sRd, 3);
        }
        if (this.sSsoDate != null) {
            jceOutputStream.writeString(this.sSsoDate, 4);
        }
        // The boolean is always written, so false still goes out at tag 5 even when every string
        // and the array are null and skipped.
        jceOutputStream.writeBoolean(this.bAllowRepeatLogin, 5);
        jceOutputStream.popType();
    }


    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.sUserId = jceInputStream.read(1, false);
        this.vRight = jceInputStream.read(cache_vRight, 2, false);
        this.sRd = jceInputStream.read(3, false);
        this.sSsoDate = jceInputStream.read(4, false);
        this.bAllowRepeatLogin = jceInputStream.read(this.bAllowRepeatLogin, 5, false);
        _jce_double_precision_ = jceInputStream.popType();
    }


    @Override
    public void display(StringBuilder sb, int i) {
    }
}
