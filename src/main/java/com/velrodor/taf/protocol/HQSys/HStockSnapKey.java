/*
 * Identifies a stock snapshot by market, code and minute time, encodes these as JCE tags 0 to 2,
 * and gives keys a natural order so they can be sorted or used in ordered collections.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceUtil;

public final class HStockSnapKey extends JceStruct implements Comparable<HStockSnapKey> {
    /** 市场代码 */
    public short shtMarket = 0;
    /** 股票代码 */
    public String sCode = "";
    public int iMinTime = 0;

    public HStockSnapKey() {
    }

    public HStockSnapKey(short shtMarket, String sCode, int iMinTime) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iMinTime = iMinTime;
    }

    @Override
    public int compareTo(HStockSnapKey _o) {
        // All three comparisons are made up front and the first non-zero one wins, so keys sort by
        // market, then code, then minute time; for example, same market and code with times 930
        // and 931 give a negative result from the third slot.
        int[] result = new int[] { 0, 0, 0  };
        result[0] = JceUtil.compareShorts(this.shtMarket, _o.shtMarket);
        result[1] = JceUtil.compareValues(this.sCode, _o.sCode);
        result[2] = JceUtil.compareInts(this.iMinTime, _o.iMinTime);
        for (int i = 0; i < result.length; i++) {
            if (result[i] != 0) {
                return result[i];
            }
        }
        return 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(shtMarket, 0);
        if (null != sCode) {
            _os.write(sCode, 1);
        }
        _os.write(iMinTime, 2);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtMarket = _is.read(shtMarket, 0, false);
        sCode = _is.readString(1, false);
        iMinTime = _is.read(iMinTime, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
