/*
 * Carries five double values under JCE tags 1 to 5, written with no condition in writeTo and read
 * back as optional in readFrom, in the same tag order. There are no nested structs or sample
 * fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockCwHq extends JceStruct {
    public double dJLSZZL3Y = 0.0;
    public double dJZCSYL = 0.0;
    public double dMGJZC = 0.0;
    public double dMGSY = 0.0;
    public double dYSZZL3Y = 0.0;

    public HStockCwHq() {
    }

    public HStockCwHq(double dMGSY, double dMGJZC, double dJZCSYL, double dYSZZL3Y, double dJLSZZL3Y) {
        this.dMGSY = dMGSY;
        this.dMGJZC = dMGJZC;
        this.dJZCSYL = dJZCSYL;
        this.dYSZZL3Y = dYSZZL3Y;
        this.dJLSZZL3Y = dJLSZZL3Y;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.pushType(_jce_double_precision_);
        // Zero values are still written, since primitives have no null case, so a reader sees all
        // five tags from any instance.
        out.writeDouble(this.dMGSY, 1);
        out.writeDouble(this.dMGJZC, 2);
        out.writeDouble(this.dJZCSYL, 3);
        out.writeDouble(this.dYSZZL3Y, 4);
        out.writeDouble(this.dJLSZZL3Y, 5);
        out.popType();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.pushType();
        // Each read passes the current value as the fallback, so on a fresh instance a missing tag
        // leaves the field at 0.0.
        this.dMGSY = in.read(this.dMGSY, 1, false);
        this.dMGJZC = in.read(this.dMGJZC, 2, false);
        this.dJZCSYL = in.read(this.dJZCSYL, 3, false);
        this.dYSZZL3Y = in.read(this.dYSZZL3Y, 4, false);
        this.dJLSZZL3Y = in.read(this.dJLSZZL3Y, 5, false);
        _jce_double_precision_ = in.popType();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
