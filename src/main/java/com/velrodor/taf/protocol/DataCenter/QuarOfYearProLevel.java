/*
 * Holds one year of operating profit: the year at tag 0, an accumulated amount at tag 1 and
 * quarterly amounts as a double array at tag 2. writeTo and readFrom use the same tags. The array
 * is the only field that can be absent on write, which happens when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuarOfYearProLevel extends JceStruct {
    /**
     * Static sample passed to readDoubleArray so tag 2 is read as an array of doubles; one array
     * is shared by all instances.
     */
    static double[] cache_vBusProLevel = new double[1];

    /**
     * 年度标识
     */
    public int iYear = 0;

    /**
     * 累计营业利润(元)
     */
    public double fBusProLevel = 0;

    /**
     * 季度营业利润(元)
     */
    public double[] vBusProLevel = null;

    static {
        cache_vBusProLevel[0] = 0;
    }

    public QuarOfYearProLevel() {
    }

    public QuarOfYearProLevel(int iYear, double fBusProLevel, double[] vBusProLevel) {
        this.iYear = iYear;
        this.fBusProLevel = fBusProLevel;
        this.vBusProLevel = vBusProLevel;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.iYear, 0);
        _os.writeDouble(this.fBusProLevel, 1);
        // With vBusProLevel null, the written record ends after tag 1.
        if (null != this.vBusProLevel) {
            _os.writeDoubleArray(this.vBusProLevel, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iYear = _is.readInt(this.iYear, 0, false);
        this.fBusProLevel = _is.readDouble(this.fBusProLevel, 1, false);
        this.vBusProLevel = _is.readDoubleArray(cache_vBusProLevel, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
