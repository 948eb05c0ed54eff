/*
 * Holds a stock about to list: its basic information nested at JCE tag 1, a listing date at tag 2
 * and an issue price at tag 3, encoded by writeTo and decoded by readFrom with matching tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUpcomingInfo extends JceStruct {
    /** 基础股票信息 */
    public HStockUpInfo stInfo = null;
    /** 上市日期 */
    public long lUpcomingDate = 0L;
    /** 发行价格 */
    public double dPrice = 0.0;

    public HStockUpcomingInfo() {
    }

    public HStockUpcomingInfo(HStockUpInfo stInfo, long lUpcomingDate, double dPrice) {
        this.stInfo = stInfo;
        this.lUpcomingDate = lUpcomingDate;
        this.dPrice = dPrice;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != stInfo) {
            _os.write(stInfo, 1);
        }
        _os.write(lUpcomingDate, 2);
        _os.write(dPrice, 3);
        _os.popType();
    }

    /**
     * Shared prototype that lets read decode tag 1 as the basic info struct; it is a separate
     * static from the one in the suspension record.
     */
    static HStockUpInfo cache_stInfo = new HStockUpInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        stInfo = (HStockUpInfo) _is.read(cache_stInfo, 1, false);
        lUpcomingDate = _is.read(lUpcomingDate, 2, false);
        dPrice = _is.read(dPrice, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
