/*
 * Encodes a paged message fetch by tgId, liveId and stageId: caller info, the three ids, a flag, a
 * start position and a page size. The tags run from 0 to 4 and then 6 and 7, with no tag 5, and
 * readFrom uses exactly the numbers that writeTo uses.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PullMsgReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public long tgId = 0L;
    public long liveId = 0L;
    public long stageId = 0L;
    /**
     * A flag of 1 and a size of 10 are the defaults a no-arg instance sends, and what readFrom
     * keeps for an absent tag.
     */
    public int flag = 1;
    public long start = 0L;
    public int size = 10;

    public PullMsgReq() {

    }

    public PullMsgReq(BasicInfo basicInfo, long tgId, long liveId, long stageId, int flag, long start, int size) {
        this.basicInfo = basicInfo;
        this.tgId = tgId;
        this.liveId = liveId;
        this.stageId = stageId;
        this.flag = flag;
        this.start = start;
        this.size = size;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.writeStruct(basicInfo, 0);
        }
        _os.writeLong(tgId, 1);
        _os.writeLong(liveId, 2);
        _os.writeLong(stageId, 3);
        _os.writeInt(flag, 4);
        // start goes under tag 6, not 5; readFrom reads tag 6 too, so the two methods stay in
        // step.
        _os.writeLong(start, 6);
        _os.writeInt(size, 7);
        _os.popType();
    }

    /**
     * Static prototype that tells readStruct the struct type at tag 0.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.readStruct(cache_basicInfo, 0, false);
        tgId = _is.readLong(tgId, 1, false);
        liveId = _is.readLong(liveId, 2, false);
        stageId = _is.readLong(stageId, 3, false);
        flag = _is.readInt(flag, 4, false);
        start = _is.readLong(start, 6, false);
        size = _is.readInt(size, 7, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
