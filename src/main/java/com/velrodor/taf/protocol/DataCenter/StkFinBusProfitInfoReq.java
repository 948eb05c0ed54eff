/*
 * A request with an int iYearStep at tag 0 and an optional CommStkReq at tag 1. It is encoded by
 * writeTo and decoded by readFrom with the same tag numbers.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusProfitInfoReq extends JceStruct {
    public int iYearStep = 0;
    public CommStkReq stCommStkReq = null;

    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public StkFinBusProfitInfoReq() {
    }

    public StkFinBusProfitInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iYearStep, 0);
        // When stCommStkReq is null nothing is written for tag 1, so the reader sees only tag 0.
        if (null != stCommStkReq) {
            os.writeStruct(stCommStkReq, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The existing iYearStep value is the fallback for readInt, so it survives a stream that
        // omits tag 0.
        iYearStep = is.readInt(iYearStep, 0, false);
        stCommStkReq = (CommStkReq) is.readStruct(cache_stCommStkReq, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
