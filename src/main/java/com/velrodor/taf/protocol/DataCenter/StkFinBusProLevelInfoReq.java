/*
 * A request pairing an int iYearStep at tag 0 with an optional CommStkReq struct at tag 1. writeTo
 * and readFrom handle the two tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusProLevelInfoReq extends JceStruct {
    public int iYearStep = 0;
    public CommStkReq stCommStkReq = null;

    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public StkFinBusProLevelInfoReq() {
    }

    public StkFinBusProLevelInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iYearStep, 0);
        // A null stCommStkReq, the default after the no-argument constructor, leaves tag 1 out of
        // the stream entirely.
        if (null != stCommStkReq) {
            os.writeStruct(stCommStkReq, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // Passing the current iYearStep as the fallback keeps it unchanged when tag 0 is missing
        // from the input.
        iYearStep = is.readInt(iYearStep, 0, false);
        stCommStkReq = (CommStkReq) is.readStruct(cache_stCommStkReq, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
