/*
 * Request carrying the caller's BasicInfo under tag 0 plus an int flag and two longs, id and
 * stageId, under tags 1 to 3. writeTo and readFrom use the same tag order, and only basicInfo may
 * be omitted, when it is null.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckMsgReq extends JceStruct {
    /**
     * A static BasicInfo is shared across all instances and passed to readStruct when tag 0 is
     * read.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    public BasicInfo basicInfo;
    public int flag;
    public long id;
    public long stageId;

    public CheckMsgReq() {
        this.basicInfo = null;
        this.flag = 0;
        this.id = 0L;
        this.stageId = 0L;
    }

    /**
     * Each argument overwrites its default, so a null basicInfo stays null and its tag is dropped
     * on write.
     */
    public CheckMsgReq(BasicInfo basicInfo, int flag, long id, long stageId) {
        this.basicInfo = null;
        this.flag = 0;
        this.id = 0L;
        this.stageId = 0L;
        this.basicInfo = basicInfo;
        this.flag = flag;
        this.id = id;
        this.stageId = stageId;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            out.writeStruct(this.basicInfo, 0);
        }

        out.writeInt(this.flag, 1);
        out.writeLong(this.id, 2);
        out.writeLong(this.stageId, 3);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.basicInfo = (BasicInfo)in.readStruct(cache_basicInfo, 0, false);
        this.flag = in.readInt(this.flag, 1, false);
        this.id = in.readLong(this.id, 2, false);
        this.stageId = in.readLong(this.stageId, 3, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
