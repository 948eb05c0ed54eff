/*
 * Pairs a count with the latest LiveContent of a timeline under tags 0 and 1. The content struct
 * is omitted on write when null and is read back as an optional tag through the static cache
 * template.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 最新时间轴信息
 */
public final class StageLiveNotice extends com.velrodor.taf.wup.jce.JceStruct {
    static LiveContent cache_latestContent = new LiveContent();

    public int total = 0;

    public LiveContent latestContent = null;

    public StageLiveNotice() {
    }

    public StageLiveNotice(int total, LiveContent latestContent) {
        this.total = total;
        this.latestContent = latestContent;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The count is always written, so a receiver sees tag 0 even when its value is 0.
        _os.write(total, 0);
        if (null != latestContent) {
            _os.write(latestContent, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        total = _is.read(total, 0, false);
        latestContent = (LiveContent) _is.read(cache_latestContent, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
