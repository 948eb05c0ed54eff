/*
 * A request carrying an int iYearStep at tag 0 and an optional CommStkReq struct at tag 1. writeTo
 * encodes them and readFrom decodes them in the same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusIncoInfoReq extends JceStruct {
    public int iYearStep = 0;
    public CommStkReq stCommStkReq = null;

    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public StkFinBusIncoInfoReq() {
    }

    public StkFinBusIncoInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iYearStep, 0);
        // Built with the no-argument constructor, stCommStkReq stays null, so only tag 0 is
        // written.
        if (null != stCommStkReq) {
            os.writeStruct(stCommStkReq, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        // The current iYearStep is passed in as the fallback, so a stream without tag 0 leaves the
        // field as it was.
        iYearStep = is.readInt(iYearStep, 0, false);
        stCommStkReq = (CommStkReq) is.readStruct(cache_stCommStkReq, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
