/*
 * Carries an int total at tag 0 and an array of LiveDetail at tag 1. writeTo always writes total
 * and skips the array when it is null; readFrom reads both as optional, using the static
 * one-element cache as the element type template.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 直播详情列表
 *
 */
public final class LiveDetailList extends JceStruct {

    static LiveDetail[] cacheList;

    static {
        // A single default LiveDetail is enough for the stream to learn the element type of the
        // array at tag 1.
        cacheList = new LiveDetail[1];
        cacheList[0] = new LiveDetail();
    }

    //直播总数
    public int total = 0;

    //直播详情列表
    public LiveDetail[] list = null;

    public LiveDetailList() {
    }

    public LiveDetailList(int total, LiveDetail[] list) {
        this.total = total;
        this.list = list;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.total, 0);
        if (null != this.list) {
            _os.write(this.list, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // total is read and written independently of list's length; nothing in this class checks
        // one against the other.
        this.total =  _is.read(this.total, 0, false);
        this.list =  _is.read(cacheList, 1, false);
        super._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
