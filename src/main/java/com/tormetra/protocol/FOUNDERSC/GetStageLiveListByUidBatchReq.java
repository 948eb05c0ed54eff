/*
 * Requests entries for an array of long ids together with basic info. The request is encoded under
 * tags 0 and 1 and decoded with neither tag required.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStageLiveListByUidBatchReq extends JceStruct {
    static BasicInfo cache_basicInfo;
    /**
     * This template array has a long element type, which selects the long[] overload of readArray
     * used in readFrom.
     */
    static long[] cache_tgIds;
    public BasicInfo basicInfo = null;
    public long[] tgIds = null;

    public GetStageLiveListByUidBatchReq() {
    }

    public GetStageLiveListByUidBatchReq(BasicInfo basicInfo, long[] tgIds) {
        this.basicInfo = basicInfo;
        // The array reference is stored as given and not copied, so later changes by the caller
        // show up in what writeTo sends.
        this.tgIds = tgIds;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (this.basicInfo != null) {
            jceOutputStream.writeStruct(this.basicInfo, 0);
        }
        // A null id array omits tag 1, but an empty array is still passed to writeLongArray.
        if (this.tgIds != null) {
            jceOutputStream.writeLongArray(this.tgIds, 1);
        }
        jceOutputStream.popType();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        this.basicInfo = (BasicInfo) jceInputStream.readStruct(cache_basicInfo, 0, false);
        this.tgIds = jceInputStream.readArray(cache_tgIds, 1, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_basicInfo = new BasicInfo();
        cache_tgIds = new long[1];
        cache_tgIds[0] = 0;
    }
}
