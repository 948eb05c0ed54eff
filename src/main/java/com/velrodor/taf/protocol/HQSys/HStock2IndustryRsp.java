/*
 * Response carrying an array of HStockIndustry under tag 1. It is written only when non-null and
 * read as optional, and the popped type value is saved after reading.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2IndustryRsp extends JceStruct {
    public HStockIndustry[] vStockIndustry = null;

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HStock2IndustryRsp() {
    }

    public HStock2IndustryRsp(HStockIndustry[] vStockIndustry) {
        this.vStockIndustry = vStockIndustry;
    }

    /**
     * The static block below fills its only slot while the class initializes, which happens before
     * any readFrom can run.
     */
    static HStockIndustry[] vStockIndustryCache = new HStockIndustry[1];

    // element prototype used when decoding the array
    static {
        vStockIndustryCache[0] = new HStockIndustry();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (vStockIndustry != null) {
            _os.writeArray(vStockIndustry, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        vStockIndustry = _is.read(vStockIndustryCache, 1, false);
        _jce_double_precision_ = _is.popType();
    }

}
