/*
 * Holds one year of revenue figures: the year, an accumulated total, a per-quarter array of
 * doubles and a year-on-year growth rate. writeTo emits them at tags 0 to 3, and readFrom decodes
 * them from the same tags. The array is read through a static one-element sample.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuarOfYearInco extends JceStruct {
    /**
     * One-element sample array passed to readDoubleArray for tag 2; its single slot is set to 0 in
     * the static block below.
     */
    static double[] cache_vBusInco = new double[1];

    /**
     * 年度标识
     */
    public int iYear = 0;

    /**
     * 累计营业总收入
     */
    public double fBusIncoAcc = 0;

    /**
     * 季度营业总收入
     */
    public double[] vBusInco = null;

    /**
     * 同比增长(%)
     */
    public float fOnYoy = 0;

    static {
        cache_vBusInco[0] = 0;
    }

    public QuarOfYearInco() {
    }

    public QuarOfYearInco(int iYear, double fBusIncoAcc, double[] vBusInco, float fOnYoy) {
        this.iYear = iYear;
        this.fBusIncoAcc = fBusIncoAcc;
        this.vBusInco = vBusInco;
        this.fOnYoy = fOnYoy;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.iYear, 0);
        _os.writeDouble(this.fBusIncoAcc, 1);
        // vBusInco starts out null, so a fresh instance sends no tag 2 at all; no check ties
        // fBusIncoAcc to the sum of the array, and each goes out as set.
        if (null != this.vBusInco) {
            _os.writeDoubleArray(this.vBusInco, 2);
        }
        _os.writeFloat(this.fOnYoy, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iYear = _is.readInt(this.iYear, 0, false);
        this.fBusIncoAcc = _is.readDouble(this.fBusIncoAcc, 1, false);
        this.vBusInco = _is.readDoubleArray(cache_vBusInco, 2, false);
        this.fOnYoy = _is.readFloat(this.fOnYoy, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
