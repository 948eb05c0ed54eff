/*
 * Packs a count and an array of LiveContent items for a timeline room into tags 0 and 1; writeTo
 * omits a null array, and readFrom decodes both tags as optional.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 时间轴直播内容信息
 */
public final class StageLiveContent extends com.velrodor.taf.wup.jce.JceStruct {
    /**
     * One-element prototype array whose single entry tells the reader which struct type to build
     * for each element; it is static and shared by all instances.
     */
    static LiveContent[] cache_liveContents = new LiveContent[1];
    static {
        cache_liveContents[0] = new LiveContent();
    }

    public int total = 0;

    public LiveContent[] liveContents = null;

    public StageLiveContent() {
    }

    public StageLiveContent(int total, LiveContent[] liveContents) {
        this.total = total;
        this.liveContents = liveContents;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(total, 0);
        if (null != liveContents) {
            _os.write(liveContents, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        total = _is.read(total, 0, false);
        liveContents = _is.read(cache_liveContents, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
