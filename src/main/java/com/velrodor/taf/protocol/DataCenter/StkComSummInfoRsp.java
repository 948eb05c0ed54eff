/*
 * Holds a reply made of a return code, an OrgInfo struct, a PlateInfo array, three strings, a
 * StkMainIdx struct and an error message, and converts it to and from a JCE stream. writeTo and
 * readFrom walk tags 0 to 7 in the same order with the same pairing, so a field's tag has to be
 * changed in both at once. Reference fields left null are not written, and readFrom reads every
 * tag as optional.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComSummInfoRsp extends JceStruct {
    public int iRet = 0;
    public OrgInfo stOrgInfo = null;
    public PlateInfo[] vPlateInfo = null;
    public String sComIncInfoPro = "";
    public String sListDate = "";
    public String sProvName = "";
    public StkMainIdx stStkMainIdx = null;
    public String sErrorMsg = "";

    static OrgInfo cache_stOrgInfo = new OrgInfo();
    /**
     * This one-element array has its element built in the static block below. It is handed to
     * readArray at tag 2 as a template and is never stored as a real value.
     */
    static PlateInfo[] cache_vPlateInfo = new PlateInfo[1];

    static {
        cache_vPlateInfo[0] = new PlateInfo();
    }

    static StkMainIdx cache_stStkMainIdx = new StkMainIdx();

    public StkComSummInfoRsp() {
    }

    public StkComSummInfoRsp(int iRet, OrgInfo stOrgInfo, PlateInfo[] vPlateInfo, String sComIncInfoPro, String sListDate, String sProvName, StkMainIdx stStkMainIdx, String sErrorMsg) {
        this.iRet = iRet;
        this.stOrgInfo = stOrgInfo;
        this.vPlateInfo = vPlateInfo;
        this.sComIncInfoPro = sComIncInfoPro;
        this.sListDate = sListDate;
        this.sProvName = sProvName;
        this.stStkMainIdx = stStkMainIdx;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        if (null != stOrgInfo) {
            os.writeStruct(stOrgInfo, 1);
        }
        // A null array writes nothing at tag 2, while an empty array is still passed to
        // writeArray.
        if (null != vPlateInfo) {
            os.writeArray(vPlateInfo, 2);
        }
        if (null != sComIncInfoPro) {
            os.writeString(sComIncInfoPro, 3);
        }
        if (null != sListDate) {
            os.writeString(sListDate, 4);
        }
        if (null != sProvName) {
            os.writeString(sProvName, 5);
        }
        if (null != stStkMainIdx) {
            os.writeStruct(stStkMainIdx, 6);
        }
        if (null != sErrorMsg) {
            os.writeString(sErrorMsg, 7);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        stOrgInfo = (OrgInfo) is.readStruct(cache_stOrgInfo, 1, false);
        vPlateInfo = is.readArray(cache_vPlateInfo, 2, false);
        sComIncInfoPro = is.readString(3, false);
        sListDate = is.readString(4, false);
        sProvName = is.readString(5, false);
        stStkMainIdx = (StkMainIdx) is.readStruct(cache_stStkMainIdx, 6, false);
        sErrorMsg = is.readString(7, false);
        // The popped value replaces _jce_double_precision_, which writeTo pushes again the next
        // time this object is written.
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
