/*
 * Carries a reply made of a status code, a message and a stage live detail list struct, written
 * and read under tags 0 to 2, with none of them required on read. The pushType and popType calls
 * bracket each encode and decode. readFrom saves the popped setting in the inherited field that
 * writeTo pushes.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStageLiveDetailListRsp extends JceStruct {
    static StageLiveDetailList cache_data;
    public int iRet = 0;
    public String message = "";
    public StageLiveDetailList data = null;

    public GetStageLiveDetailListRsp() {
    }

    public GetStageLiveDetailListRsp(int iRet, String message, StageLiveDetailList data) {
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
        // The tags are read in ascending order 0, 1, 2, which matches the order in which writeTo
        // emits them.
        this.data = (StageLiveDetailList) jceInputStream.readStruct(cache_data, 2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_data = new StageLiveDetailList();
    }
}
