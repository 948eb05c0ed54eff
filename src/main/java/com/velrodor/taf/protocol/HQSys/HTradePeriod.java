/*
 * Wraps one short array under tag 1. writeTo leaves it out when it is null, and readFrom reads it
 * from tag 1 using a one-element short template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradePeriod extends JceStruct {
	
    public short[] vTradePeriod = null;

    public HTradePeriod() {
    }

    public HTradePeriod(short[] tradePeriod) {
        vTradePeriod = tradePeriod;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != vTradePeriod) {
            _os.write(vTradePeriod, 1);
        }
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The element type of this template, short, selects the short-array read, and the static block
     * sets its only slot to 0.
     */
    static short[] cache_vTradePeriod = new short[1];

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        vTradePeriod = _is.read(cache_vTradePeriod, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    static {
        cache_vTradePeriod[0] = 0;
    }
}
