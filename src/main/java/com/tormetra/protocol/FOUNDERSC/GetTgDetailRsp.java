/*
 * Holds a reply made of a status code, a message and one detail struct under tags 0 to 2. A null
 * message or data is skipped on write, and none of the tags is required on read.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTgDetailRsp extends JceStruct {
    static TgDetail cache_data;
    public int iRet = 0;
    public String message = "";
    public TgDetail data = null;

    public GetTgDetailRsp() {
    }

    /**
     * The three values are stored as given, so passing a null message means tag 1 is not written.
     */
    public GetTgDetailRsp(int iRet, String message, TgDetail data) {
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
        if (this.data != null) {
            jceOutputStream.writeStruct(this.data, 2);
        }
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.iRet = jceInputStream.readInt(this.iRet, 0, false);
        this.message = jceInputStream.readString(1, false);
        this.data = (TgDetail) jceInputStream.readStruct(cache_data, 2, false);
        // This saves the popped type setting, so a decoded reply re-encodes with it.
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_data = new TgDetail();
    }
}
