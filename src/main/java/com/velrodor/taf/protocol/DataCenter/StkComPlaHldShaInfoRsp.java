/*
 * Combined reply carrying company info, the plates the company belongs to and its share-holding
 * info, between a return code at tag 0 and an error message at tag 4. The company info, plate
 * array, share-holding info and error message are each written only when non-null. readFrom
 * decodes tags 0 to 4 in order, using three static templates, one per nested type, that all
 * instances share.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComPlaHldShaInfoRsp extends JceStruct {

    /** 错误码 */
    public int iRet = 0;
    /** 公司信息 */
    public ComInfo stComInfo = null;
    /** 公司所属板块 */
    public PlateInfo[] vPlateInfo = null;
    /** 公司股权信息 */
    public StkHolderShareInfo stHoldShareInfo = null;
    /** 错误信息 */
    public String sErrorMsg = "";

    public StkComPlaHldShaInfoRsp() {
    }

    /**
     * Stores every argument as given; null sub-objects are allowed and drop out of the encoding.
     */
    public StkComPlaHldShaInfoRsp(int iRet, ComInfo stComInfo, PlateInfo[] vPlateInfo, StkHolderShareInfo stHoldShareInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.stComInfo = stComInfo;
        this.vPlateInfo = vPlateInfo;
        this.stHoldShareInfo = stHoldShareInfo;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(iRet, 0);
        if (null != stComInfo) {
            _os.writeStruct(stComInfo, 1);
        }
        if (null != vPlateInfo) {
            _os.writeArray(vPlateInfo, 2);
        }
        if (null != stHoldShareInfo) {
            _os.writeStruct(stHoldShareInfo, 3);
        }
        if (null != sErrorMsg) {
            _os.writeString(sErrorMsg, 4);
        }
        _os.popType();
    }

    /**
     * Templates for tags 1, 2 and 3: two single structs and a one-element PlateInfo array that
     * fixes the element type.
     */
    static ComInfo cache_stComInfo = new ComInfo();
    static PlateInfo[] cache_vPlateInfo = new PlateInfo[] {
            new PlateInfo()
    };
    static StkHolderShareInfo cache_stHoldShareInfo = new StkHolderShareInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        iRet = _is.readInt(iRet, 0, false);
        // The casts follow the template types, and these tag numbers must match writeTo.
        stComInfo = (ComInfo) _is.readStruct(cache_stComInfo, 1, false);
        vPlateInfo = _is.readArray(cache_vPlateInfo, 2, false);
        stHoldShareInfo = (StkHolderShareInfo) _is.readStruct(cache_stHoldShareInfo, 3, false);
        sErrorMsg = _is.readString(4, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
