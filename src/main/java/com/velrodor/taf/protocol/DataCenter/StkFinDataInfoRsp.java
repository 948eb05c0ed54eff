/*
 * A reply bundling a return code, two strings, three nested structs (FinImportAna, FinBalaShort
 * and FinCashShort) and an error message into JCE tags 0 to 6. writeTo emits each reference field
 * only when it is non-null. readFrom pulls the same tags back as optional, using one static cache
 * instance per struct type as the read template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinDataInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    public String sRname = "";
    public FinImportAna stFinImportAna = null;
    public FinBalaShort stFinBalaShort = null;
    public FinCashShort stFinCashShort = null;
    public String sErrorMsg = "";

    /**
     * There is one shared template per nested struct type, created at class load and passed to
     * readStruct for tags 3, 4 and 5.
     */
    static FinImportAna cache_stFinImportAna = new FinImportAna();
    static FinBalaShort cache_stFinBalaShort = new FinBalaShort();
    static FinCashShort cache_stFinCashShort = new FinCashShort();

    public StkFinDataInfoRsp() {
    }

    public StkFinDataInfoRsp(int iRet, String sEndDate, String sRname, FinImportAna stFinImportAna, FinBalaShort stFinBalaShort, FinCashShort stFinCashShort, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.sRname = sRname;
        this.stFinImportAna = stFinImportAna;
        this.stFinBalaShort = stFinBalaShort;
        this.stFinCashShort = stFinCashShort;
        this.sErrorMsg = sErrorMsg;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.pushType(_jce_double_precision_);
        os.writeInt(iRet, 0);
        if (null != sEndDate) {
            os.writeString(sEndDate, 1);
        }
        if (null != sRname) {
            os.writeString(sRname, 2);
        }
        // For example, an object from the no-argument constructor has all three structs null. It
        // writes only tags 0, 1, 2 and 6, because its strings default to empty rather than null.
        if (null != stFinImportAna) {
            os.writeStruct(stFinImportAna, 3);
        }
        if (null != stFinBalaShort) {
            os.writeStruct(stFinBalaShort, 4);
        }
        if (null != stFinCashShort) {
            os.writeStruct(stFinCashShort, 5);
        }
        if (null != sErrorMsg) {
            os.writeString(sErrorMsg, 6);
        }
        os.popType();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.pushType();
        iRet = is.readInt(iRet, 0, false);
        // Strings are read without a fallback argument, unlike readInt at tag 0.
        sEndDate = is.readString(1, false);
        sRname = is.readString(2, false);
        stFinImportAna = (FinImportAna) is.readStruct(cache_stFinImportAna, 3, false);
        stFinBalaShort = (FinBalaShort) is.readStruct(cache_stFinBalaShort, 4, false);
        stFinCashShort = (FinCashShort) is.readStruct(cache_stFinCashShort, 5, false);
        sErrorMsg = is.readString(6, false);
        _jce_double_precision_ = is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
