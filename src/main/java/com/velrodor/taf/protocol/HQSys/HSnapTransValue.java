/*
 * Serializes an array of HTransactionIndex at tag 1, which is skipped on write when null and
 * optional on read. The precision value is pushed before writing and restored from popType after
 * reading.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapTransValue extends JceStruct {
    public HTransactionIndex[] vecData = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSnapTransValue() {
    }

    public HSnapTransValue(HTransactionIndex[] vecData) {
        this.vecData = vecData;
    }

    /**
     * Static one-slot array passed to the reader as the element template.
     */
    static HTransactionIndex[] vecDataCache = new HTransactionIndex[1];

    // element prototype used when decoding the array
    static {
        vecDataCache[0] = new HTransactionIndex();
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
        // Both methods use tag 1, so tag 0 is not used in this struct.
        vecData = _is.read(vecDataCache, 1, false);
        _jce_double_precision_ = _is.popType();
    }

}
