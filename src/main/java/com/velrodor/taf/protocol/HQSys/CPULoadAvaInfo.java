/*
 * Holds three float load averages, for 1, 5 and 15 minutes by their names, and serializes them as
 * a JCE struct under tags 0, 1 and 2; readFrom decodes the same tags in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CPULoadAvaInfo extends JceStruct {
    public float f1MinLoadAvg = 0.0f;
    public float f5MinLoadAvg = 0.0f;
    public float f15MinLoadAvg = 0.0f;

    public CPULoadAvaInfo() {
    }

    public CPULoadAvaInfo(float f1MinLoadAvg, float f5MinLoadAvg, float f15MinLoadAvg) {
        this.f1MinLoadAvg = f1MinLoadAvg;
        this.f5MinLoadAvg = f5MinLoadAvg;
        this.f15MinLoadAvg = f15MinLoadAvg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeFloat(this.f1MinLoadAvg, 0);
        _os.writeFloat(this.f5MinLoadAvg, 1);
        _os.writeFloat(this.f15MinLoadAvg, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each float read falls back to the field's current value, so a tag missing from the
        // stream leaves 0.0f on a fresh object, or the earlier value on a reused one.
        this.f1MinLoadAvg = _is.readFloat(this.f1MinLoadAvg, 0, false);
        this.f5MinLoadAvg = _is.readFloat(this.f5MinLoadAvg, 1, false);
        this.f15MinLoadAvg = _is.readFloat(this.f15MinLoadAvg, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
