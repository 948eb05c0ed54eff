/*
 * Request for circulating-holder data: a report-period string at tag 0 and the shared CommStkReq
 * parameters nested as a struct at tag 1. Either field may be null, and writeTo then leaves its
 * tag out.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCirHolderInfoReq extends JceStruct {

    /** 报告期 */
    public String sEndDate = "";
    /** 通用请求参数 */
    public CommStkReq stCommStkReq = null;

    public StkCirHolderInfoReq() {
    }

    public StkCirHolderInfoReq(String sEndDate, CommStkReq stCommStkReq) {
        this.sEndDate = sEndDate;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != sEndDate) {
            _os.writeString(sEndDate, 0);
        }
        if (null != stCommStkReq) {
            _os.writeStruct(stCommStkReq, 1);
        }
        _os.popType();
    }

    /**
     * Prototype shared by all instances and passed to readStruct to give the type of the tag-1
     * struct.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        sEndDate = _is.readString(0, false);
        // The cast relies on readStruct returning an object of the prototype's type.
        stCommStkReq = (CommStkReq) _is.readStruct(cache_stCommStkReq, 1, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
