/*
 * Encodes a paged fetch of one stage's content: caller info, stage id, a flag, a start position
 * and a page size, under JCE tags 0 to 4. writeTo and readFrom walk the tags in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PullStageContentReq extends JceStruct {

    public BasicInfo basicInfo = null;
    public long stageId = 0L;
    /**
     * A flag of 1 and a size of 10 are sent by a no-arg instance and kept by readFrom when those
     * tags are absent.
     */
    public int flag = 1;
    public long start = 0L;
    public int size = 10;

    public PullStageContentReq() {

    }

    public PullStageContentReq(BasicInfo basicInfo, long stageId, int flag, long start, int size) {
        this.basicInfo = basicInfo;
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
        _os.writeLong(stageId, 1);
        _os.writeInt(flag, 2);
        // start is a long at tag 3 here, which matches the readLong in readFrom.
        _os.writeLong(start, 3);
        _os.writeInt(size, 4);
        _os.popType();
    }

    static BasicInfo cache_basicInfo = new BasicInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.readStruct(cache_basicInfo, 0, false);
        stageId = _is.readLong(stageId, 1, false);
        flag = _is.readInt(flag, 2, false);
        start = _is.readLong(start, 3, false);
        size = _is.readInt(size, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
