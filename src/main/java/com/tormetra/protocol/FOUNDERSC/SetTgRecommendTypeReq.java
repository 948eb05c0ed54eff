/*
 * Encodes a recommend-slot setting for a tg: BasicInfo at tag 0, then tgId, weight, type and
 * isRecommend at tags 1 to 4. writeTo always writes the four numbers and writes BasicInfo only
 * when set. readFrom decodes all five tags as optional.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 设置大咖的推荐位
 */
public final class SetTgRecommendTypeReq extends com.velrodor.taf.wup.jce.JceStruct {
    static BasicInfo cache_basicInfo = new BasicInfo();

    public BasicInfo basicInfo = null;

    public long tgId = 0L;

    public int weight = 0;

    public int type = 0;

    /**
     * Unlike the other numeric fields, this one starts at 1, so a default-constructed request
     * writes 1 at tag 4 unless the caller changes it.
     */
    public int isRecommend = 1;

    public SetTgRecommendTypeReq() {
    }

    public SetTgRecommendTypeReq(BasicInfo basicInfo, long tgId, int weight, int type, int isRecommend) {
        this.basicInfo = basicInfo;
        this.tgId = tgId;
        this.weight = weight;
        this.type = type;
        this.isRecommend = isRecommend;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != basicInfo) {
            _os.write(basicInfo, 0);
        }
        _os.write(tgId, 1);
        _os.write(weight, 2);
        _os.write(type, 3);
        _os.write(isRecommend, 4);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        basicInfo = (BasicInfo) _is.read(cache_basicInfo, 0, false);
        tgId = _is.read(tgId, 1, false);
        weight = _is.read(weight, 2, false);
        type = _is.read(type, 3, false);
        // The field's current value, which is 1 on a fresh instance, is what gets passed as the
        // fallback for tag 4.
        isRecommend = _is.read(isRecommend, 4, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
