/*
 * Request holding a nested BasicInfo at tag 0, a long stageId at tag 1 and an int flag at tag 2.
 * writeTo skips tag 0 only when basicInfo is null, and readFrom reads all three tags as optional,
 * in the same order.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 用户参加活动请求
 *
 */
public final class JoinStageLiveReq extends JceStruct {

    /**
     * Static type template passed to the stream when decoding the nested BasicInfo at tag 0; one
     * instance is shared by all objects of this class.
     */
    static BasicInfo cacheBasicInfo = new BasicInfo();

    //基础信息
    public BasicInfo basicInfo = null;

    //直播子场次id
    public long stageId = 0L;

    public int flag = 0;

    public JoinStageLiveReq() {
    }

    public JoinStageLiveReq(BasicInfo basicInfo, long stageId, int flag) {
        this.basicInfo = basicInfo;
        this.stageId = stageId;
        this.flag = flag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }
        // stageId and flag are primitives and so are always written, even at 0; only the nested
        // basicInfo can be missing from the output.
        _os.write(this.stageId, 1);
        _os.write(this.flag, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.basicInfo =  (BasicInfo)_is.read(cacheBasicInfo, 0, false);
        this.stageId =  _is.read(this.stageId, 1, false);
        this.flag =  _is.read(this.flag, 2, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
