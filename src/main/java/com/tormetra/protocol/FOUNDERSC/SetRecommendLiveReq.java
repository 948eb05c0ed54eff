/*
 * Encodes a recommend-live setting: BasicInfo, a position string, liveId, flag and weight under
 * tags 0 to 4. Object and string fields are skipped on write when null, while the three numbers
 * are always written. readFrom decodes the same tags as optional, in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 设置推荐直播
 */
public final class SetRecommendLiveReq extends com.velrodor.taf.wup.jce.JceStruct {
    static BasicInfo cache_basicInfo = new BasicInfo();

    public BasicInfo basicInfo = null;

    public String position = "";

    public long liveId = 0L;

    public int flag = 0;

    public int weight = 0;

    public SetRecommendLiveReq() {
    }

    public SetRecommendLiveReq(BasicInfo basicInfo, String position, long liveId, int flag, int weight) {
        this.basicInfo = basicInfo;
        this.position = position;
        this.liveId = liveId;
        this.flag = flag;
        this.weight = weight;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        // The check matters because the constructor stores whatever position it is given,
        // including null; the empty-string initializer only covers the no-arg path.
        if (null != position) {
            _os.write(position, 1);
        }
        _os.write(liveId, 2);
        _os.write(flag, 3);
        _os.write(weight, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        // Strings are read by tag alone, with no fallback value passed.
        position = _is.read(1, false);
        liveId = _is.read(liveId, 2, false);
        flag = _is.read(flag, 3, false);
        weight = _is.read(weight, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
