/*
 * Pairs a LiveBasicInfo at tag 0 with a TgDetail at tag 1 so both travel as one nested struct.
 * Each is written only when non-null and read back as optional, so either half may be missing from
 * a payload without failing the decode.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 直播详情
 *
 */
public final class LiveDetail extends JceStruct {

    /**
     * Static templates that tell the stream which struct type to decode at tags 0 and 1; note that
     * LiveBasicInfo's own readFrom requires its id tag, so a nested one present at tag 0 must
     * carry an id.
     */
    static LiveBasicInfo cacheLiveBasicInfo = new LiveBasicInfo();

    static TgDetail cacheTgDetail = new TgDetail();

    public LiveBasicInfo liveBasicInfo = null;

    public TgDetail tgDetail = null;

    public LiveDetail() {
    }

    public LiveDetail(LiveBasicInfo liveBasicInfo, TgDetail tgDetail) {
        this.liveBasicInfo = liveBasicInfo;
        this.tgDetail = tgDetail;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.liveBasicInfo) {
            _os.write(this.liveBasicInfo, 0);
        }
        if (null != this.tgDetail) {
            _os.write(this.tgDetail, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.liveBasicInfo =  (LiveBasicInfo)_is.read(cacheLiveBasicInfo, 0, false);
        this.tgDetail =  (TgDetail)_is.read(cacheTgDetail, 1, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
