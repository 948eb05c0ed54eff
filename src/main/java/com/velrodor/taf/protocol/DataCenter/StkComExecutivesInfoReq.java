/*
 * Executives-info request with the same shape as the dividend request: a step value at tag 0 and
 * an optional CommStkReq struct at tag 1. A null struct is left out on write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComExecutivesInfoReq extends JceStruct {

    /** 迭代步数 */
    public int iRecoStep = 0;
    /** 通用请求参数 */
    public CommStkReq stCommStkReq = null;

    public StkComExecutivesInfoReq() {
    }

    public StkComExecutivesInfoReq(int iRecoStep, CommStkReq stCommStkReq) {
        this.iRecoStep = iRecoStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iRecoStep, 0);
        if (null != stCommStkReq) {
            _os.writeStruct(stCommStkReq, 1);
        }
        _os.popType();
    }

    /**
     * Template shared by all instances that gives readStruct the CommStkReq type for tag 1.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        iRecoStep = _is.readInt(iRecoStep, 0, false);
        // The false argument marks tag 1 as optional, so a stream without it is accepted.
        stCommStkReq = (CommStkReq) _is.readStruct(cache_stCommStkReq, 1, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
