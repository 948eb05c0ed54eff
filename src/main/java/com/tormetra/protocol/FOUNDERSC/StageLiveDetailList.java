/*
 * Carries a list of StageLiveDetail entries and a total count at tags 0 and 1, each read back as
 * optional. The array is skipped on write when null. It is decoded with the static one-element
 * cache array as the element template.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 时间轴直播列表信息
 */
public final class StageLiveDetailList extends com.velrodor.taf.wup.jce.JceStruct {
    static StageLiveDetail[] cache_stageLives = new StageLiveDetail[1];
    static {
        cache_stageLives[0] = new StageLiveDetail();
    }

    /**
     * Not derived from stageLives.length; writeTo sends whatever value the caller set.
     */
    public int total = 0;

    public StageLiveDetail[] stageLives = null;

    public StageLiveDetailList() {
    }

    public StageLiveDetailList(int total, StageLiveDetail[] stageLives) {
        this.total = total;
        this.stageLives = stageLives;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(total, 0);
        if (null != stageLives) {
            _os.write(stageLives, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        total = _is.read(total, 0, false);
        stageLives = _is.read(cache_stageLives, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
