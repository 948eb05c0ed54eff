/*
 * Pairs a stock's basic information, nested at JCE tag 1, with a suspension date at tag 2, and
 * encodes and decodes both through writeTo and readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSuspendInfo extends JceStruct {
    /** 基础信息 */
    public HStockUpInfo stInfo = null;
    /** 停牌日期 */
    public long lSuspendDate = 0L;

    public HStockSuspendInfo() {
    }

    public HStockSuspendInfo(HStockUpInfo stInfo, long lSuspendDate) {
        this.stInfo = stInfo;
        this.lSuspendDate = lSuspendDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null info is not written, so a decoder finds tag 1 absent and keeps its own value.
        if (null != stInfo) {
            _os.write(stInfo, 1);
        }
        _os.write(lSuspendDate, 2);
        _os.popType();
    }

    /**
     * Shared prototype passed to read so tag 1 decodes as the basic info struct; the result is
     * cast back to that type.
     */
    static HStockUpInfo cache_stInfo = new HStockUpInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stInfo = (HStockUpInfo) _is.read(cache_stInfo, 1, false);
        lSuspendDate = _is.read(lSuspendDate, 2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
