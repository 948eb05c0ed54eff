/*
 * Builds a request from basic info and an int type, written under tags 0 and 1 and read back with
 * neither tag required. A null basicInfo omits tag 0, while type is written on every call and
 * defaults to 0.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTgBannerListReq extends JceStruct {
    static BasicInfo cache_basicInfo;
    public BasicInfo basicInfo = null;
    public int type = 0;

    public GetTgBannerListReq() {
    }

    public GetTgBannerListReq(BasicInfo basicInfo, int type) {
        this.basicInfo = basicInfo;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            jceOutputStream.writeStruct(this.basicInfo, 0);
        }
        jceOutputStream.writeInt(this.type, 1);
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.basicInfo = (BasicInfo) jceInputStream.readStruct(cache_basicInfo, 0, false);
        this.type = jceInputStream.readInt(this.type, 1, false);
        // This keeps the popped type setting, which the next writeTo pushes.
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        // This is the template for decoding tag 0, built once when the class loads.
        cache_basicInfo = new BasicInfo();
    }
}
