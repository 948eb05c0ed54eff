/*
 * Holds a reply made of a status code, a message and a nested recommended-live list struct under
 * tags 0 to 2. writeTo skips a null message or data, so those tags are left out. readFrom decodes
 * the nested struct using the static cache instance as its template, and keeps the popped type
 * setting for the next write.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRecommendLiveRsp extends JceStruct {
    static RecommendLiveListRsp cache_data;
    public int iRet = 0;
    public String message = "";
    public RecommendLiveListRsp data = null;

    public GetRecommendLiveRsp() {
    }

    public GetRecommendLiveRsp(int iRet, String message, RecommendLiveListRsp data) {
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
        this.data = (RecommendLiveListRsp) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder sb, int level) {
    }

    static {
        // This is built once at class load, so every readFrom call has a non-null template for tag
        // 2.
        cache_data = new RecommendLiveListRsp();
    }
}
