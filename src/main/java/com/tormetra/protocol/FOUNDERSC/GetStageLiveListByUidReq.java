/*
 * Requests a page of stage live entries for one long id, encoding basic info, the id, offset, size
 * and flag under tags 0 to 4. Only basicInfo is skipped when null. The other four fields are
 * written on every call, in tag order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStageLiveListByUidReq extends JceStruct {
    static BasicInfo cache_basicInfo;
    public BasicInfo basicInfo = null;
    public long tgId = 0;
    public int offset = 0;
    public int size = 10;
    /**
     * The defaults are id 0, offset 0, size 10 and flag 1, so a no-arg request encodes those
     * values after basic info.
     */
    public int flag = 1;

    public GetStageLiveListByUidReq() {
    }

    public GetStageLiveListByUidReq(BasicInfo basicInfo, long tgId, int offset, int size, int flag) {
        this.basicInfo = basicInfo;
        this.tgId = tgId;
        this.offset = offset;
        this.size = size;
        this.flag = flag;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            jceOutputStream.writeStruct(this.basicInfo, 0);
        }
        jceOutputStream.writeLong(this.tgId, 1);
        jceOutputStream.writeInt(this.offset, 2);
        jceOutputStream.writeInt(this.size, 3);
        jceOutputStream.writeInt(this.flag, 4);
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.basicInfo = (BasicInfo) jceInputStream.readStruct(cache_basicInfo, 0, false);
        // The id is read as a long under tag 1, matching writeLong in writeTo, and each read
        // passes the field's current value as its first argument.
        this.tgId = jceInputStream.readLong(this.tgId, 1, false);
        this.offset = jceInputStream.readInt(this.offset, 2, false);
        this.size = jceInputStream.readInt(this.size, 3, false);
        this.flag = jceInputStream.readInt(this.flag, 4, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_basicInfo = new BasicInfo();
    }
}
