/*
 * Wraps a single short array at tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketTradePeriod extends JceStruct {
    static short[] cache_vTradePeriod = new short[1];
    public short[] vTradePeriod = null;

    @Override
    public void display(StringBuilder display, int level) {
    }

    public HMarketTradePeriod() {
    }

    /**
     * Stores the caller's array reference as given, so writeTo serializes whatever that array
     * holds when it is called.
     */
    public HMarketTradePeriod(short[] tradePeriod) {
        this.vTradePeriod = tradePeriod;
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.pushType(this._jce_double_precision_);
        if (this.vTradePeriod != null) {
            // A null array is skipped. On read, readShortArray uses the one-element
            // cache_vTradePeriod as its type template, and the array it returns replaces the
            // field.
            jos.writeShortArray(this.vTradePeriod, 1);
        }
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        this.vTradePeriod = jis.readShortArray(cache_vTradePeriod, 1, false);
        this._jce_double_precision_ = jis.popType();
    }

    static {
        cache_vTradePeriod[0] = (short) 0;
    }
}
