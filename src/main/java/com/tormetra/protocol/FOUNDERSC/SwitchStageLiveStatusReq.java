/*
 * Same shape as the live switch request but keyed by stageId: an optional BasicInfo at tag 0,
 * stageId at tag 1 and flag at tag 2. writeTo and readFrom must keep these tags aligned, since the
 * reader locates each value by its tag number.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 开关时间轴直播
 */
public final class SwitchStageLiveStatusReq extends com.velrodor.taf.wup.jce.JceStruct {
    static BasicInfo cache_basicInfo = new BasicInfo();

    public BasicInfo basicInfo = null;

    public long stageId = 0L;

    public int flag = 0;

    public SwitchStageLiveStatusReq() {
    }

    public SwitchStageLiveStatusReq(BasicInfo basicInfo, long stageId, int flag) {
        this.basicInfo = basicInfo;
        this.stageId = stageId;
        this.flag = flag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        _os.write(stageId, 1);
        _os.write(flag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The static BasicInfo serves only as the type template for decoding tag 0.
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        stageId = _is.read(stageId, 1, false);
        flag = _is.read(flag, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
