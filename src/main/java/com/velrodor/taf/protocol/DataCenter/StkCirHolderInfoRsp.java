/*
 * Reply for the circulating-holder query: a return code at tag 0, StkCirHolderInfo rows at tag 1
 * and an error message at tag 2. A null array or message is skipped on write. readFrom decodes the
 * same tags in order and ends by storing the popped precision flag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCirHolderInfoRsp extends JceStruct {

    /** 错误码 */
    public int iRet = 0;
    /** 返回结果 */
    public StkCirHolderInfo[] vStkCirHolderInfo = null;
    /** 错误信息 */
    public String sErrorMsg = "";

    public StkCirHolderInfoRsp() {
    }

    public StkCirHolderInfoRsp(int iRet, StkCirHolderInfo[] vStkCirHolderInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.vStkCirHolderInfo = vStkCirHolderInfo;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iRet, 0);
        if (null != vStkCirHolderInfo) {
            _os.writeArray(vStkCirHolderInfo, 1);
        }
        if (null != sErrorMsg) {
            _os.writeString(sErrorMsg, 2);
        }
        _os.popType();
    }

    /**
     * Shared one-element template that names StkCirHolderInfo as the element type readArray
     * decodes tag 1 into.
     */
    static StkCirHolderInfo[] cache_vStkCirHolderInfo = new StkCirHolderInfo[] {
            new StkCirHolderInfo()
    };

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // iRet keeps its current value when tag 0 is absent; for a new reply that is 0.
        iRet = _is.readInt(iRet, 0, false);
        vStkCirHolderInfo = _is.readArray(cache_vStkCirHolderInfo, 1, false);
        sErrorMsg = _is.readString(2, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
