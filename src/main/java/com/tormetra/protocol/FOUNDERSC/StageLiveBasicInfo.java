/*
 * Holds the basic record of a timeline live room (id, tgId, liveId, summary, status, and create
 * and update times) and maps these fields to tags 0 to 6. writeTo always writes the numbers and
 * writes the strings only when non-null. readFrom reads the same tags in order. The two times are
 * carried as plain strings and are never parsed here.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 时间轴直播间基本信息
 */
public final class StageLiveBasicInfo extends com.velrodor.taf.wup.jce.JceStruct {
    public long id = 0L;

    public long tgId = 0L;

    public long liveId = 0L;

    public String summary = "";

    public int status = 0;

    public String createTime = "";

    public String updateTime = "";

    public StageLiveBasicInfo() {
    }

    public StageLiveBasicInfo(long id, long tgId, long liveId, String summary, int status, String createTime, String updateTime) {
        this.id = id;
        this.tgId = tgId;
        this.liveId = liveId;
        this.summary = summary;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(id, 0);
        _os.write(tgId, 1);
        _os.write(liveId, 2);
        if (null != summary) {
            _os.write(summary, 3);
        }
        _os.write(status, 4);
        if (null != createTime) {
            _os.write(createTime, 5);
        }
        if (null != updateTime) {
            _os.write(updateTime, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // id is the only field in this struct read with the required flag set, so input lacking
        // tag 0 is handled differently from input lacking any other tag; writeTo always emits it.
        id = _is.read(id, 0, true);
        tgId = _is.read(tgId, 1, false);
        liveId = _is.read(liveId, 2, false);
        summary = _is.read(3, false);
        status = _is.read(status, 4, false);
        createTime = _is.read(5, false);
        updateTime = _is.read(6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
