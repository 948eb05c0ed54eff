/*
 * Holds a stage id and the largest content id the caller already has, written and read as tags 0
 * and 1. Both longs are always written, so zero values still appear on the wire.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 用于查询该直播间的时间轴最新内容更新情况
 */
public final class StageMaxId extends com.velrodor.taf.wup.jce.JceStruct {
    //直播ID
    public long stageId = 0L;

    //已知的最新时间轴内容ID
    public long maxId = 0L;

    public StageMaxId() {
    }

    public StageMaxId(long stageId, long maxId) {
        this.stageId = stageId;
        this.maxId = maxId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(stageId, 0);
        _os.write(maxId, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Both tags are optional on read, with the current value passed as the fallback.
        stageId = _is.read(stageId, 0, false);
        maxId = _is.read(maxId, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
