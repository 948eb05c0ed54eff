/*
 * Carries one ranked value for a stock, keyed by market and code, and turns it into and out of the
 * JCE tagged binary form. writeTo emits tags 0 to 2 and readFrom reads the same tags back, so the
 * two must keep matching numbers and types with whatever peer decodes them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 排名数值数据
 */
public final class HStockRankData extends JceStruct {
    /** 市场代码 */
    public short shtSetCode = 0;
    /** 股票代码 */
    public String sCode = "";
    /** 数值 */
    public double dRankValue = 0.0;

    public HStockRankData() {
    }

    public HStockRankData(short shtSetCode, String sCode, double dRankValue) {
        this.shtSetCode = shtSetCode;
        this.sCode = sCode;
        this.dRankValue = dRankValue;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(shtSetCode, 0);
        // A null code is left out of the stream entirely rather than written as an empty string.
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        _os.write(dRankValue, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtSetCode = _is.read(shtSetCode, 0, false);
        sCode = _is.readString(1, false);
        dRankValue = _is.read(dRankValue, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
