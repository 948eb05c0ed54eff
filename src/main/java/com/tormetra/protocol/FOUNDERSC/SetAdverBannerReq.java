/*
 * Serializes a request that pairs a BasicInfo with an AdverBanner under tags 0 and 1. writeTo
 * emits only the parts that are non-null, and readFrom reads both as optional tags, using the
 * static cache objects as type templates for the nested structs.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 广告牌设置
 */
public final class SetAdverBannerReq extends com.velrodor.taf.wup.jce.JceStruct {
    /**
     * Template instance handed to the reader to decode tag 0; it is static, so every instance of
     * this class uses the same object.
     */
    static BasicInfo cache_basicInfo = new BasicInfo();
    static AdverBanner cache_data = new AdverBanner();

    public BasicInfo basicInfo = null;

    public AdverBanner data = null;

    public SetAdverBannerReq() {
    }

    public SetAdverBannerReq(BasicInfo basicInfo, AdverBanner data) {
        this.basicInfo = basicInfo;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        if (null != data) {
            _os.write(data, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        data = (AdverBanner) _is.read(cache_data, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
