/*
 * Requests a page of stage live entries filtered by a type, encoding basic info, offset, size and
 * type under tags 0 to 3. Only basicInfo can be left out of the output, because the three ints are
 * written unconditionally.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStageLiveListByTypeReq extends JceStruct {
    static BasicInfo cache_basicInfo;
    public BasicInfo basicInfo = null;
    /**
     * The defaults are offset 0, size 10 and type 1, and a no-arg request writes exactly those
     * three values.
     */
    public int offset = 0;
    public int size = 10;
    public int type = 1;

    public GetStageLiveListByTypeReq() {
    }

    public GetStageLiveListByTypeReq(BasicInfo basicInfo, int offset, int size, int type) {
        this.basicInfo = basicInfo;
        this.offset = offset;
        this.size = size;
        this.type = type;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            jceOutputStream.writeStruct(this.basicInfo, 0);
        }
        jceOutputStream.writeInt(this.offset, 1);
        jceOutputStream.writeInt(this.size, 2);
        jceOutputStream.writeInt(this.type, 3);
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.basicInfo = (BasicInfo) jceInputStream.readStruct(cache_basicInfo, 0, false);
        this.offset = jceInputStream.readInt(this.offset, 1, false);
        this.size = jceInputStream.readInt(this.size, 2, false);
        // Here tag 3 is type, while in the sibling requests tag 3 is size, so these tags must
        // match this class's own writeTo.
        this.type = jceInputStream.readInt(this.type, 3, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
