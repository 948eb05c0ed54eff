/*
 * Serializes four doubles at tags 0 to 3 in declaration order: dCOMB_X, dCOMB_Y, dSPLI_X and
 * dSPLI_Y. Primitives cannot be null, so writeTo always emits all four. readFrom reads each one as
 * optional, with the field's current value as the fallback, so this class needs no static
 * templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分拆合并数据
 */
@SuppressWarnings("WeakerAccess")
public final class HGGTSpinOffMerger extends JceStruct {
    public double dCOMB_X = 0;
    public double dCOMB_Y = 0;

    public double dSPLI_X = 0;
    public double dSPLI_Y = 0;

    public HGGTSpinOffMerger() {

    }

    public HGGTSpinOffMerger(double dCOMB_X, double dCOMB_Y, double dSPLI_X, double dSPLI_Y) {
        this.dCOMB_X = dCOMB_X;
        this.dCOMB_Y = dCOMB_Y;
        this.dSPLI_X = dSPLI_X;
        this.dSPLI_Y = dSPLI_Y;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeDouble(this.dCOMB_X, 0);
        _os.writeDouble(this.dCOMB_Y, 1);
        _os.writeDouble(this.dSPLI_X, 2);
        _os.writeDouble(this.dSPLI_Y, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Example: if a stream carries only tags 0 and 1, a new object keeps dSPLI_X and dSPLI_Y
        // at 0, because each read passes the current value as its default.
        this.dCOMB_X = _is.readDouble(this.dCOMB_X, 0, false);
        this.dCOMB_Y = _is.readDouble(this.dCOMB_Y, 1, false);
        this.dSPLI_X = _is.readDouble(this.dSPLI_X, 2, false);
        this.dSPLI_Y = _is.readDouble(this.dSPLI_Y, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
