/*
 * Request carrying BasicInfo under tag 0 and three longs, liveId, stageId and messageId, under
 * tags 1 to 3. writeTo omits tag 0 only when basicInfo is null, and readFrom reads all four tags
 * in the same order between pushType and popType.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DeleteMsgReq extends JceStruct {
    /**
     * A static BasicInfo is shared by all instances and passed to readStruct for tag 0.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    public BasicInfo basicInfo;
    public long liveId;
    public long stageId;
    public long messageId;

    public DeleteMsgReq() {
        this.basicInfo = null;
        this.liveId = 0L;
        this.stageId = 0L;
        this.messageId = 0L;
    }

    /**
     * Each argument overwrites its default, so only basicInfo can end up null.
     */
    public DeleteMsgReq(BasicInfo basicInfo, long liveId, long stageId, long messageId) {
        this.basicInfo = null;
        this.liveId = 0L;
        this.stageId = 0L;
        this.messageId = 0L;
        this.basicInfo = basicInfo;
        this.liveId = liveId;
        this.stageId = stageId;
        this.messageId = messageId;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            out.writeStruct(this.basicInfo, 0);
        }

        // All three ids are always written, with 0 when unset.
        out.writeLong(this.liveId, 1);
        out.writeLong(this.stageId, 2);
        out.writeLong(this.messageId, 3);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        this.basicInfo = (BasicInfo)in.readStruct(cache_basicInfo, 0, false);
        this.liveId = in.readLong(this.liveId, 1, false);
        this.stageId = in.readLong(this.stageId, 2, false);
        this.messageId = in.readLong(this.messageId, 3, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
