/*
 * Moves an array of HTickData through a JCE stream as tag 1; it is left out when null and read
 * back as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSnapTickValue extends JceStruct {
    public HTickData[] vecData = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSnapTickValue() {
    }

    public HSnapTickValue(HTickData[] vecData) {
        this.vecData = vecData;
    }

    /**
     * Decode template that holds a single HTickData and is filled in the static block below.
     */
    static HTickData[] vecDataCache = new HTickData[1];

    // element prototype used when decoding the array
    static {
        vecDataCache[0] = new HTickData();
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
        // The array that is read replaces vecData; tag 1 here must stay the same as the tag used
        // in writeTo.
        vecData = _is.read(vecDataCache, 1, false);
        _jce_double_precision_ = _is.popType();
    }

}
