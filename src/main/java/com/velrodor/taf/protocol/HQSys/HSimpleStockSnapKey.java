/*
 * Key made of a short market number and a code string, ordered by market and then by code, and
 * written to the stream as tags 0 and 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceUtil;

public final class HSimpleStockSnapKey extends JceStruct implements Comparable<HSimpleStockSnapKey> {
    public short shtMarket = 0;
    public String sCode = "";

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HSimpleStockSnapKey() {
    }

    public HSimpleStockSnapKey(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public int compareTo(HSimpleStockSnapKey tmpObj) {
        // Both comparisons are computed first, and the first non-zero one decides; for example,
        // (1,"B") sorts before (2,"A") because the markets already differ.
        int[] cmpElems = {
            JceUtil.compareShorts(shtMarket, tmpObj.shtMarket),
            JceUtil.compareValues(sCode, tmpObj.sCode),
        };
        for (int i : cmpElems) {
            if (i != 0) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(shtMarket, 0);
        // A null code is left out of the stream rather than written as tag 1; the short at tag 0
        // is written every time.
        if (sCode != null) {
            _os.writeString(sCode, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtMarket = _is.read(shtMarket, 0, false);
        sCode = _is.read(1, false);
        _jce_double_precision_ = _is.popType();
    }

}
