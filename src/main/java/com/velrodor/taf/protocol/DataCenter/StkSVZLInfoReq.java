/*
 * Serializes an int date step at tag 0 and an optional CommStkReq at tag 1, and reads them back
 * under the same tags. readFrom relies on a shared static CommStkReq, and a null stCommStkReq is
 * simply not written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoReq extends JceStruct {
    public int iDateStep = 0;
    public CommStkReq stCommStkReq = null;

    public StkSVZLInfoReq() {
    }

    public StkSVZLInfoReq(int iDateStep, CommStkReq stCommStkReq) {
        this.iDateStep = iDateStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iDateStep, 0);
        // A null struct is omitted from the output rather than written empty.
        if (null != this.stCommStkReq) {
            os.writeStruct(stCommStkReq, 1);
        }
        os.popType();
    }

    /**
     * Shared by all instances; readFrom gives it to read for tag 1 and casts the result to
     * CommStkReq.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        this.iDateStep = is.read(this.iDateStep, 0, false);
        this.stCommStkReq = (CommStkReq) is.read(cache_stCommStkReq, 1, false);
        // Stores the popType result in the inherited precision field, closing the pushType opened
        // at the start of the read.
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
