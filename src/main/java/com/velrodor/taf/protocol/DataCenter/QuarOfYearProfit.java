/*
 * Holds one year of net profit attributable to parent shareholders: the year, an accumulated
 * amount, a quarterly double array and year-on-year growth, at tags 0 to 3. writeTo and readFrom
 * use the same tags and field order as QuarOfYearInco. Only a null array is skipped on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuarOfYearProfit extends JceStruct {
    /**
     * Sample array handed to readDoubleArray for tag 2; the static block sets its one slot to 0.
     */
    static double[] cache_vBusProfit = new double[1];

    /**
     * 年度标识
     */
    public int iYear = 0;

    /**
     * 累计归属母公司股东的净利润(元)
     */
    public double fBusProfitAcc = 0;

    /**
     * 季度归属母公司股东的净利润(元)
     */
    public double[] vBusProfit = null;

    /**
     * 同比增长(%)
     */
    public float fOnYoy = 0;

    static {
        cache_vBusProfit[0] = 0;
    }

    public QuarOfYearProfit() {
    }

    public QuarOfYearProfit(int iYear, double fBusProfitAcc, double[] vBusProfit, float fOnYoy) {
        this.iYear = iYear;
        this.fBusProfitAcc = fBusProfitAcc;
        this.vBusProfit = vBusProfit;
        this.fOnYoy = fOnYoy;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        _os.writeInt(this.iYear, 0);
        _os.writeDouble(this.fBusProfitAcc, 1);
        // A null quarterly array is skipped, but fOnYoy still follows at tag 3, so the tags on the
        // wire need not be contiguous.
        if (null != this.vBusProfit) {
            _os.writeDoubleArray(this.vBusProfit, 2);
        }
        _os.writeFloat(this.fOnYoy, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iYear = _is.readInt(this.iYear, 0, false);
        this.fBusProfitAcc = _is.readDouble(this.fBusProfitAcc, 1, false);
        this.vBusProfit = _is.readDoubleArray(cache_vBusProfit, 2, false);
        // fOnYoy is a float while the amounts are doubles, so a growth of 12.34 comes back as the
        // nearest float, about 12.340000152.
        this.fOnYoy = _is.readFloat(this.fOnYoy, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
