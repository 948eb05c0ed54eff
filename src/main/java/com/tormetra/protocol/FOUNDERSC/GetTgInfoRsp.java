/*
 * Holds a reply made of a status code, a message and one info struct under tags 0 to 2. Both write
 * and read are wrapped in a pushType and popType pair.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTgInfoRsp extends JceStruct {
    static TgInfo cache_data;
    public int iRet = 0;
    public String message = "";
    public TgInfo data = null;

    public GetTgInfoRsp() {
    }

    public GetTgInfoRsp(int iRet, String message, TgInfo data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // iRet is written unconditionally, so tag 0 is present even when its value is 0.
        jceOutputStream.writeInt(this.iRet, 0);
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
        this.data = (TgInfo) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        // This is created once at class load and used by every readFrom as the template for tag 2.
        cache_data = new TgInfo();
    }
}
