/*
 * Holds a list of tick records stored under tag 1 rather than tag 0. writeTo omits the array when
 * it is null, and readFrom reads it from that same tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTickSnapValue extends JceStruct {
	
    public HTickData[] vecData = null;

    public HTickSnapValue() {
    }

    public HTickSnapValue(HTickData[] data) {
        vecData = data;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vecData) {
            _os.write(vecData, 1);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Template array whose only element, set in the static block, gives readFrom the element type
     * for decoding.
     */
    static HTickData[] cache_vecData = new HTickData[1];

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        vecData = _is.read(cache_vecData, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_vecData[0] = new HTickData();
    }
}
