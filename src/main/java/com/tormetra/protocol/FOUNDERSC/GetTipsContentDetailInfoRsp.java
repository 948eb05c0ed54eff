/*
 * Holds a reply made of a status code, a message and a tips content detail struct under tags 0 to
 * 2. writeTo skips a null message or data. readFrom requires no tag and stores the popped type
 * setting for the next write.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTipsContentDetailInfoRsp extends JceStruct {
    static TipsContentDetail cache_data;
    public int iRet = 0;
    public String message = "";
    public TipsContentDetail data = null;

    public GetTipsContentDetailInfoRsp() {
    }

    public GetTipsContentDetailInfoRsp(int iRet, String message, TipsContentDetail data) {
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
        // The nested struct is decoded with the static cache_data as its template and cast to
        // TipsContentDetail.
        this.data = (TipsContentDetail) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        // This is built once at class load, so the template is not null when readFrom runs.
        cache_data = new TipsContentDetail();
    }
}
