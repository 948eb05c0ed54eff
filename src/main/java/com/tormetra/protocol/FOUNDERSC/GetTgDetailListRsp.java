/*
 * Holds a reply made of a status code, a message and a detail list struct under tags 0 to 2.
 * writeTo encodes the fields and readFrom decodes them in that same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTgDetailListRsp extends JceStruct {
    static TgDetailList cache_data;
    public int iRet = 0;
    public String message = "";
    public TgDetailList data = null;

    public GetTgDetailListRsp() {
    }

    public GetTgDetailListRsp(int iRet, String message, TgDetailList data) {
        this.iRet = iRet;
        this.message = message;
        this.data = data;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iRet, 0);
        if (this.message != null) {
            jceOutputStream.writeString(this.message, 1);
        }
        // A null data reference leaves tag 2 out, and readFrom accepts this because it does not
        // require the tag.
        if (this.data != null) {
            jceOutputStream.writeStruct(this.data, 2);
        }
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iRet = jceInputStream.readInt(this.iRet, 0, false);
        this.message = jceInputStream.readString(1, false);
        this.data = (TgDetailList) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        // This single shared template is used for the nested struct read at tag 2.
        cache_data = new TgDetailList();
    }
}
