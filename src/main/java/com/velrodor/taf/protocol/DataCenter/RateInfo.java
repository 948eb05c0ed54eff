/*
 * Holds one institution's rating: the short name of the research house, its latest rating and the
 * date of that rating, all strings. writeTo sends them at tags 0 to 2, leaving out any that are
 * null, and readFrom reads the same tags back.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 机构评级
 *
 */
public final class RateInfo extends JceStruct {

    /**
     * 研究机构简称
     */
    public String sOrgChiShortName = "";

    /**
     * 最新评级
     */
    public String sCurrRateName = "";

    /**
     * 最新评级日期
     */
    public String sWriDate = "";

    public RateInfo() {
    }

    public RateInfo(String sOrgChiShortName, String sCurrRateName, String sWriDate) {
        this.sOrgChiShortName = sOrgChiShortName;
        this.sCurrRateName = sCurrRateName;
        this.sWriDate = sWriDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.sOrgChiShortName) {
            _os.writeString(this.sOrgChiShortName, 0);
        }
        if (null != this.sCurrRateName) {
            _os.writeString(this.sCurrRateName, 1);
        }
        if (null != this.sWriDate) {
            _os.writeString(this.sWriDate, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sOrgChiShortName = _is.readString(0, false);
        this.sCurrRateName = _is.readString(1, false);
        // The date arrives as a plain string at tag 2; nothing here parses or checks its format.
        this.sWriDate = _is.readString(2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
