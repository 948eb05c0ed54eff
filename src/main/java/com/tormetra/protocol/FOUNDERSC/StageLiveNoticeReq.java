/*
 * Requests timeline updates: BasicInfo at tag 0 and an array of StageMaxId at tag 1, each entry
 * naming a room and the highest content id already known. Both are written only when non-null and
 * read back as optional tags.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 时间轴动态请求
 */
public final class StageLiveNoticeReq extends com.velrodor.taf.wup.jce.JceStruct {
    static BasicInfo cache_basicInfo = new BasicInfo();
    /**
     * One-element array whose entry serves as the element template when tag 1 is decoded; it is
     * shared by all instances.
     */
    static StageMaxId[] cache_stageMaxId = new StageMaxId[1];
    static {
        cache_stageMaxId[0] = new StageMaxId();
    }

    public BasicInfo basicInfo = null;

    //用于查询该直播间的时间轴最新内容更新情况
    public StageMaxId[] stageMaxId = null;

    public StageLiveNoticeReq() {
    }

    public StageLiveNoticeReq(BasicInfo basicInfo, StageMaxId[] stageMaxId) {
        this.basicInfo = basicInfo;
        this.stageMaxId = stageMaxId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        if (null != stageMaxId) {
            _os.write(stageMaxId, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        stageMaxId = _is.read(cache_stageMaxId, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
