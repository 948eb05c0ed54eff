/*
 * Carries a reply made of a status code, a message and a list of user id strings, encoded and
 * decoded with the JCE streams under tags 0 to 2. writeTo and readFrom must give each field the
 * same tag. readFrom also stores the popped type setting, so a later writeTo pushes it back.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetProductSignUserIdsRsp extends JceStruct {
    static String[] cache_userIdList;
    public int iRet = 0;
    public String message = "";
    public String[] userIdList = null;

    public GetProductSignUserIdsRsp() {
    }

    public GetProductSignUserIdsRsp(int iRet, String message, String[] userIdList) {
        this.iRet = iRet;
        this.message = message;
        this.userIdList = userIdList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        if (this.message != null) {
            jceOutputStream.writeString(this.message, 1);
        }
        // A null list is not written at all, so tag 2 is absent from the output.
        if (this.userIdList != null) {
            jceOutputStream.writeArray(this.userIdList, 2);
        }
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iRet = jceInputStream.readInt(this.iRet, 0, false);
        this.message = jceInputStream.readString(1, false);
        this.userIdList = jceInputStream.readArray(cache_userIdList, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder sb, int level) {
    }

    static {
        String str = "";
        // This one-element String array is the template passed to readArray, and it fixes the
        // result type as String[].
        cache_userIdList = new String[1];
        cache_userIdList[0] = str;
    }
}
