/*
 * Wraps an array of HOrderQueue under tag 1. writeTo omits the tag when the array is null, and
 * readFrom treats it as optional and stores the popped type back into _jce_double_precision_.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapOrderValue extends JceStruct {
    public HOrderQueue[] vecData = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSnapOrderValue() {
    }

    public HSnapOrderValue(HOrderQueue[] vecData) {
        this.vecData = vecData;
    }

    /**
     * Template array whose one HOrderQueue instance tells the reader what type of entries to
     * create.
     */
    static HOrderQueue[] vecDataCache = new HOrderQueue[1];

    // element prototype used when decoding the array
    static {
        vecDataCache[0] = new HOrderQueue();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vecData != null) {
            _os.writeArray(vecData, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        vecData = _is.read(vecDataCache, 1, false);
        _jce_double_precision_ = _is.popType();
    }

}
