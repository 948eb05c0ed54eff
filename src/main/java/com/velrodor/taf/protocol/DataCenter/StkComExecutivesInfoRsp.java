/*
 * Reply listing company executives: a return code at tag 0, an Executives array at tag 1 and an
 * error message at tag 2. writeTo skips a null array or message. readFrom fills all three fields
 * from the same tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComExecutivesInfoRsp extends JceStruct {

    /** 错误码 */
    public int iRet = 0;
    /** 返回结果 */
    public Executives[] vExecutives = null;
    /** 错误信息 */
    public String sErrorMsg = "";

    public StkComExecutivesInfoRsp() {
    }

    public StkComExecutivesInfoRsp(int iRet, Executives[] vExecutives, String sErrorMsg) {
        this.iRet = iRet;
        this.vExecutives = vExecutives;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iRet, 0);
        if (null != vExecutives) {
            _os.writeArray(vExecutives, 1);
        }
        if (null != sErrorMsg) {
            _os.writeString(sErrorMsg, 2);
        }
        _os.popType();
    }

    /**
     * One-element template that names Executives as the element type for readArray.
     */
    static Executives[] cache_vExecutives = new Executives[] {
            new Executives()
    };

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        iRet = _is.readInt(iRet, 0, false);
        // The decoded array replaces the reference held in vExecutives.
        vExecutives = _is.readArray(cache_vExecutives, 1, false);
        sErrorMsg = _is.readString(2, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
