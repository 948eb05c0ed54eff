/*
 * Carries a return code and an optional StkComPlateInfo struct through JCE encoding. writeTo
 * writes the int under tag 0, and writes the struct under tag 1 only when it is set. readFrom
 * reads the same two tags back, so both methods must keep the same tag numbers.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComPlateInfoRsp extends JceStruct {
    public int iRet = 0;
    public StkComPlateInfo stStkComPlate = null;

    static StkComPlateInfo cache_stStkComPlate = new StkComPlateInfo();

    public StkComPlateInfoRsp() {
    }

    public StkComPlateInfoRsp(int iRet, StkComPlateInfo stStkComPlate) {
        this.iRet = iRet;
        this.stStkComPlate = stStkComPlate;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        if (null != stStkComPlate) {
            os.writeStruct(stStkComPlate, 1);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        // The static cache_stStkComPlate is shared by every instance and is only passed as the
        // template argument to readStruct. The returned value is cast and stored in the field.
        stStkComPlate = (StkComPlateInfo) is.readStruct(cache_stStkComPlate, 1, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
