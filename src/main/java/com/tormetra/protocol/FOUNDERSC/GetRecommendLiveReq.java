/*
 * Requests a page of recommended live items for a position. The basic info struct, position
 * string, offset and size are encoded under tags 0 to 3 in that order. readFrom reads the same
 * tags without requiring any of them, and stores the popped type setting that the next writeTo
 * pushes.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRecommendLiveReq extends JceStruct {
    static BasicInfo cache_basicInfo;
    public BasicInfo basicInfo = null;
    public String position = "";
    public int offset = 0;
    /**
     * The page size defaults to 10, so a request built with the no-arg constructor and written as
     * is sends offset 0 and size 10.
     */
    public int size = 10;

    public GetRecommendLiveReq() {
    }

    public GetRecommendLiveReq(BasicInfo basicInfo, String position, int offset, int size) {
        this.basicInfo = basicInfo;
        this.position = position;
        this.offset = offset;
        this.size = size;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            jceOutputStream.writeStruct(this.basicInfo, 0);
        }
        if (this.position != null) {
            jceOutputStream.writeString(this.position, 1);
        }
        jceOutputStream.writeInt(this.offset, 2);
        jceOutputStream.writeInt(this.size, 3);
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.basicInfo = (BasicInfo) jceInputStream.readStruct(cache_basicInfo, 0, false);
        this.position = jceInputStream.readString(1, false);
        // The field's current value is passed as the first argument, which is the fallback for a
        // tag that is not found.
        this.offset = jceInputStream.readInt(this.offset, 2, false);
        this.size = jceInputStream.readInt(this.size, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
