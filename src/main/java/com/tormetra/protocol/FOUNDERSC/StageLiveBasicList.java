/*
 * Wraps a count and an array of StageLiveBasicInfo for a timeline list, at tags 0 and 1. The array
 * is written only when non-null. It is read back using the static one-element cache array as the
 * element template.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 时间轴直播列表信息
 */
public final class StageLiveBasicList extends com.velrodor.taf.wup.jce.JceStruct {
    static StageLiveBasicInfo[] cache_list = new StageLiveBasicInfo[1];
    static {
        cache_list[0] = new StageLiveBasicInfo();
    }

    /**
     * total is a separate field set by the caller; nothing here ties it to list.length.
     */
    public int total = 0;

    public StageLiveBasicInfo[] list = null;

    public StageLiveBasicList() {
    }

    public StageLiveBasicList(int total, StageLiveBasicInfo[] list) {
        this.total = total;
        this.list = list;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(total, 0);
        if (null != list) {
            _os.write(list, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        total = _is.read(total, 0, false);
        list = _is.read(cache_list, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
