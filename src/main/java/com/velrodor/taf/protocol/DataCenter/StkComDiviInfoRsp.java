package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComDiviInfoRsp extends JceStruct {

    /** 错误码 */
    public int iRet = 0;
    /** 返回结果 */
    public StkComDiviInfo[] vStkComDiviInfo = null;
    /** 错误信息 */
    public String sErrorMsg = "";

    public StkComDiviInfoRsp() {
    }

    public StkComDiviInfoRsp(int iRet, StkComDiviInfo[] vStkComDiviInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.vStkComDiviInfo = vStkComDiviInfo;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iRet, 0);
        if (null != vStkComDiviInfo) {
            _os.writeArray(vStkComDiviInfo, 1);
        }
        if (null != sErrorMsg) {
            _os.writeString(sErrorMsg, 2);
        }
        _os.popType();
    }

    static StkComDiviInfo[] cache_vStkComDiviInfo = new StkComDiviInfo[] {
            new StkComDiviInfo()
    };

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        iRet = _is.readInt(iRet, 0, false);
        vStkComDiviInfo = _is.readArray(cache_vStkComDiviInfo, 1, false);
        sErrorMsg = _is.readString(2, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
