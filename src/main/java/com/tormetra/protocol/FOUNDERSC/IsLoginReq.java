/*
 * Request holding a nested BasicInfo at tag 0 and an int authid at tag 1. writeTo omits tag 0 when
 * basicInfo is null and always writes authid; readFrom reads both tags as optional.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 判断是否登录
 *
 */
public final class IsLoginReq extends JceStruct {

    /**
     * Static BasicInfo handed to the stream as the type template for decoding tag 0; a single
     * instance serves every IsLoginReq.
     */
    static BasicInfo cacheBasicInfo = new BasicInfo();

    //基础信息
    public BasicInfo basicInfo = null;

    public int authid = 0;

    public IsLoginReq() {
    }

    public IsLoginReq(BasicInfo basicInfo, int authid) {
        this.basicInfo = basicInfo;
        this.authid = authid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.basicInfo) {
            _os.write(this.basicInfo, 0);
        }
        _os.write(this.authid, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.basicInfo =  (BasicInfo)_is.read(cacheBasicInfo, 0, false);
        this.authid =  _is.read(this.authid, 1, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
