/*
 * Carries a gag request: an optional BasicInfo at tag 0, followed by userId, liveId, flag and time
 * at tags 1 to 4. writeTo and readFrom walk the same tag sequence, so a new field needs a fresh
 * tag in both methods.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 设置禁言
 */
public final class SetGagReq extends com.velrodor.taf.wup.jce.JceStruct {
    static BasicInfo cache_basicInfo = new BasicInfo();

    public BasicInfo basicInfo = null;

    public long userId = 0L;

    public long liveId = 0L;

    public int flag = 0;

    public int time = 0;

    public SetGagReq() {
    }

    public SetGagReq(BasicInfo basicInfo, long userId, long liveId, int flag, int time) {
        this.basicInfo = basicInfo;
        this.userId = userId;
        this.liveId = liveId;
        this.flag = flag;
        this.time = time;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        // Primitive fields are written unconditionally, so a zero userId or liveId still goes on
        // the wire.
        _os.write(userId, 1);
        _os.write(liveId, 2);
        _os.write(flag, 3);
        _os.write(time, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        // The current field value is passed to the reader as the fallback for an absent optional
        // tag.
        userId = _is.read(userId, 1, false);
        liveId = _is.read(liveId, 2, false);
        flag = _is.read(flag, 3, false);
        time = _is.read(time, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
