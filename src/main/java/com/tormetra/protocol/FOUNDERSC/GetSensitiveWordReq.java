/*
 * Requests a page of sensitive words matching a keyword, encoding basic info, keyword, offset and
 * size under tags 0 to 3. A null basic info or keyword is skipped on write, while offset and size
 * are written on every call.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSensitiveWordReq extends JceStruct {
    static BasicInfo cache_basicInfo;
    public BasicInfo basicInfo = null;
    public String keyword = "";
    public int offset = 0;
    /**
     * The page size defaults to 10, and that value is written when the caller sets none.
     */
    public int size = 10;

    public GetSensitiveWordReq() {
    }

    public GetSensitiveWordReq(BasicInfo basicInfo, String keyword, int offset, int size) {
        this.basicInfo = basicInfo;
        this.keyword = keyword;
        this.offset = offset;
        this.size = size;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            jceOutputStream.writeStruct(this.basicInfo, 0);
        }
        if (this.keyword != null) {
            jceOutputStream.writeString(this.keyword, 1);
        }
        jceOutputStream.writeInt(this.offset, 2);
        jceOutputStream.writeInt(this.size, 3);
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.basicInfo = (BasicInfo) jceInputStream.readStruct(cache_basicInfo, 0, false);
        this.keyword = jceInputStream.readString(1, false);
        this.offset = jceInputStream.readInt(this.offset, 2, false);
        this.size = jceInputStream.readInt(this.size, 3, false);
        // The type setting popped after decoding is kept on the object, so a decoded request
        // re-encodes with the same setting in writeTo.
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
