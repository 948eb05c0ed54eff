/*
 * Holds the basic identity of one market sector: a unique code, a display name and a plain code,
 * all strings. writeTo emits them under tags 0, 1 and 2, skipping nulls, and readFrom reads the
 * same three tags back with none required.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块信息-基本信息
 *
 */
public final class PlateInfo extends JceStruct {

    /**
     * 唯一板块代码
     */
    public String sPlateUniCode = "";

    /**
     * 板块名称
     */
    public String sPlateName = "";

    /**
     * 板块代码
     */
    public String sPlateCode = "";

    public PlateInfo() {
    }

    public PlateInfo(String sPlateUniCode, String sPlateName, String sPlateCode) {
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateName = sPlateName;
        this.sPlateCode = sPlateCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.sPlateUniCode) {
            _os.writeString(this.sPlateUniCode, 0);
        }
        if (null != this.sPlateName) {
            _os.writeString(this.sPlateName, 1);
        }
        if (null != this.sPlateCode) {
            _os.writeString(this.sPlateCode, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each read names the same tag its field was written under; changing a tag number in one
        // method but not the other would land the value in the wrong field.
        this.sPlateUniCode = _is.readString(0, false);
        this.sPlateName = _is.readString(1, false);
        this.sPlateCode = _is.readString(2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
