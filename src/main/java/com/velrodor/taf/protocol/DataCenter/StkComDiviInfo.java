/*
 * Holds one dividend row as four strings under tags 0 to 3: year, plan, ex-dividend date and
 * currency name. writeTo skips each null string on its own, so any subset of these tags may be
 * missing. readFrom reads all four as optional.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkComDiviInfo extends JceStruct {

    /** 年度 */
    public String sYear = "";
    /** 分红方案 */
    public String sProgramme = "";
    /** 除权除息日 */
    public String sExDiviDate = "";
    /** 币种名称 */
    public String sCurChiName = "";

    public StkComDiviInfo() {
    }

    /**
     * Any argument may be null; each null one is simply left out of the encoding.
     */
    public StkComDiviInfo(String sYear, String sProgramme, String sExDiviDate, String sCurChiName) {
        this.sYear = sYear;
        this.sProgramme = sProgramme;
        this.sExDiviDate = sExDiviDate;
        this.sCurChiName = sCurChiName;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != sYear) {
            _os.writeString(sYear, 0);
        }
        if (null != sProgramme) {
            _os.writeString(sProgramme, 1);
        }
        if (null != sExDiviDate) {
            _os.writeString(sExDiviDate, 2);
        }
        if (null != sCurChiName) {
            _os.writeString(sCurChiName, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // Reads go in rising tag order, 0 to 3, the same order in which writeTo emits them.
        sYear = _is.readString(0, false);
        sProgramme = _is.readString(1, false);
        sExDiviDate = _is.readString(2, false);
        sCurChiName = _is.readString(3, false);

        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
