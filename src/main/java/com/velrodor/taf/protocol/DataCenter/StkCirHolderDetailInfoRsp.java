/*
 * Carries the reply to a circulating-holder detail query: a return code at tag 0, an array of
 * StkCirHolderDetailInfo rows at tag 1 and an error message at tag 2. writeTo leaves a null array
 * or a null message out of the encoding. readFrom decodes the same three tags back into the fields
 * in order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCirHolderDetailInfoRsp extends JceStruct {

    /** 错误码 */
    public int iRet = 0;
    /** 返回结果 */
    public StkCirHolderDetailInfo[] vStkCirHolderDetailInfo = null;
    /** 错误信息 */
    public String sErrorMsg = "";

    public StkCirHolderDetailInfoRsp() {
    }

    public StkCirHolderDetailInfoRsp(int iRet, StkCirHolderDetailInfo[] vStkCirHolderDetailInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.vStkCirHolderDetailInfo = vStkCirHolderDetailInfo;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iRet, 0);
        if (null != vStkCirHolderDetailInfo) {
            _os.writeArray(vStkCirHolderDetailInfo, 1);
        }
        if (null != sErrorMsg) {
            _os.writeString(sErrorMsg, 2);
        }
        _os.popType();
    }

    /**
     * One-element prototype, shared by all instances, that tells readArray which element type to
     * decode tag 1 into.
     */
    static StkCirHolderDetailInfo[] cache_vStkCirHolderDetailInfo = new StkCirHolderDetailInfo[] {
            new StkCirHolderDetailInfo()
    };

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        iRet = _is.readInt(iRet, 0, false);
        // The decoded array is assigned to the field, so it replaces the reference held before the
        // read.
        vStkCirHolderDetailInfo = _is.readArray(cache_vStkCirHolderDetailInfo, 1, false);
        sErrorMsg = _is.readString(2, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
