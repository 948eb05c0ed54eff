/*
 * Request carrying BasicInfo under tag 0 and two longs, stageId and contentId, under tags 1 and 2.
 * writeTo drops tag 0 when basicInfo is null but always writes both ids, and readFrom reads all
 * three tags in that order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DelStageContentReq extends JceStruct {
    /**
     * A shared static BasicInfo is handed to readStruct when tag 0 is read.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    public BasicInfo basicInfo;
    public long stageId;
    public long contentId;

    public DelStageContentReq() {
        this.basicInfo = null;
        this.stageId = 0L;
        this.contentId = 0L;
    }

    public DelStageContentReq(BasicInfo basicInfo, long stageId, long contentId) {
        this.basicInfo = null;
        this.stageId = 0L;
        this.contentId = 0L;
        this.basicInfo = basicInfo;
        this.stageId = stageId;
        this.contentId = contentId;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            out.writeStruct(this.basicInfo, 0);
        }

        // stageId and contentId are both longs, so swapping their tags would not fail but would
        // exchange the values on the other side.
        out.writeLong(this.stageId, 1);
        out.writeLong(this.contentId, 2);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.basicInfo = (BasicInfo)in.readStruct(cache_basicInfo, 0, false);
        this.stageId = in.readLong(this.stageId, 1, false);
        this.contentId = in.readLong(this.contentId, 2, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
