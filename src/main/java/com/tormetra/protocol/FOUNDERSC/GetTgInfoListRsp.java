/*
 * Holds a reply made of a status code, a message and an info list struct. The fields are encoded
 * under tags 0, 1 and 2 in that order and read back the same way.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTgInfoListRsp extends JceStruct {
    static TgInfoList cache_data;
    public int iRet = 0;
    public String message = "";
    public TgInfoList data = null;

    public GetTgInfoListRsp() {
    }

    public GetTgInfoListRsp(int iRet, String message, TgInfoList data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        // Only a non-null string is written, so with the default "" message tag 1 is still
        // present.
        if (this.message != null) {
            jceOutputStream.writeString(this.message, 1);
        }
        if (this.data != null) {
            jceOutputStream.writeStruct(this.data, 2);
        }
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iRet = jceInputStream.readInt(this.iRet, 0, false);
        this.message = jceInputStream.readString(1, false);
        // readStruct receives the static cache_data as the template for tag 2, and the result is
        // cast to TgInfoList.
        this.data = (TgInfoList) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_data = new TgInfoList();
    }
}
