/*
 * Holds four numeric values, a long, a double and two ints, serialized under tags 1 to 4 with no
 * tag 0. Because every field is primitive, writeTo always emits all four and no template objects
 * are needed for reading.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HTogetherZhiShu extends JceStruct {
	
    public long uiVolInStock = 0L;
    public double fYClose = 0.0;
    public int usUp = 0;
    public int usDown = 0;

    public HTogetherZhiShu() {
    }

    public HTogetherZhiShu(long volInStock, double yClose, int up, int down) {
        uiVolInStock = volInStock;
        fYClose = yClose;
        usUp = up;
        usDown = down;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(uiVolInStock, 1);
        _os.write(fYClose, 2);
        _os.write(usUp, 3);
        _os.write(usDown, 4);
        _os.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.pushType();
        // Each read passes the field's current value, which also selects the long, double or int
        // overload that matches the field type.
        uiVolInStock = _is.read(uiVolInStock, 1, false);
        fYClose = _is.read(fYClose, 2, false);
        usUp = _is.read(usUp, 3, false);
        usDown = _is.read(usDown, 4, false);
        _jce_double_precision_ = _is.popType();
    }
}
