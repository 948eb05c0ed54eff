/*
 * Pairs a status code and message with a sensitive word list struct, under tags 0 to 2. iRet is
 * written on every call, whereas a null message or data drops its tag from the output.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSensitiveWordRsp extends JceStruct {
    static SensitiveWordList cache_data;
    public int iRet = 0;
    public String message = "";
    public SensitiveWordList data = null;

    public GetSensitiveWordRsp() {
    }

    public GetSensitiveWordRsp(int iRet, String message, SensitiveWordList data) {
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
        // The static cache_data instance is handed to readStruct as the template for the nested
        // struct, and the result is cast back to SensitiveWordList.
        this.data = (SensitiveWordList) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder sb, int level) {
    }

    static {
        // This instance is created once when the class loads and is shared by all readFrom calls.
        cache_data = new SensitiveWordList();
    }
}
