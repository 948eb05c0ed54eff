/*
 * Holds a count and two double totals (iCount, dVol and dAmt) as a JCE struct under tags 1 to 3,
 * with tag 0 unused.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DxjlUnit extends JceStruct {
    public int iCount = 0;
    public double dVol = 0.0d;
    public double dAmt = 0.0d;

    public DxjlUnit() {
    }

    public DxjlUnit(int iCount, double dVol, double dAmt) {
        this.iCount = iCount;
        this.dVol = dVol;
        this.dAmt = dAmt;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iCount, 1);
        _os.writeDouble(dVol, 2);
        _os.writeDouble(dAmt, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Reads use the current values as defaults, so missing tags leave a fresh unit at 0 and
        // 0.0.
        iCount = _is.readInt(iCount, 1, false);
        dVol = _is.readDouble(dVol, 2, false);
        dAmt = _is.readDouble(dAmt, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
