/*
 * Describes one securities institution as a flat tagged record of six strings and one float: code,
 * Chinese name, founding date, registered capital, short and full main business, and brief
 * description. writeTo sends each field under tags 0 to 6 in declaration order, and readFrom reads
 * the same tags back. Adding a field therefore means giving it a new tag in both methods. Null
 * strings are skipped on write, while the float is always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 证券机构基本信息
 *
 */
public final class OrgInfo extends JceStruct {

    /**
     * 唯一机构代码
     */
    public String sOrgUniCode = "";

    /**
     * 机构中文名称
     */
    public String sOrgChiName = "";

    /**
     * 成立日期
     */
    public String sBuildDate = "";

    /**
     * 注册资本(元)
     */
    public float fRegCap = 0;

    /**
     * 简短主营业务
     */
    public String sSimpMainBusi = "";

    /**
     * 主要业务
     */
    public String sMainBusi = "";

    /**
     * 简要描述
     */
    public String sBriefDes = "";

    public OrgInfo() {
    }

    public OrgInfo(String sOrgUniCode, String sOrgChiName, String sBuildDate, float fRegCap, String sSimpMainBusi, String sMainBusi, String sBriefDes) {
        this.sOrgUniCode = sOrgUniCode;
        this.sOrgChiName = sOrgChiName;
        this.sBuildDate = sBuildDate;
        this.fRegCap = fRegCap;
        this.sSimpMainBusi = sSimpMainBusi;
        this.sMainBusi = sMainBusi;
        this.sBriefDes = sBriefDes;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.sOrgUniCode) {
            _os.writeString(this.sOrgUniCode, 0);
        }
        if (null != this.sOrgChiName) {
            _os.writeString(this.sOrgChiName, 1);
        }
        if (null != this.sBuildDate) {
            _os.writeString(this.sBuildDate, 2);
        }
        // Registered capital travels as a float at tag 3, so large yuan amounts keep only about
        // seven significant digits; 1234567891 comes back as 1234567936.
        _os.writeFloat(this.fRegCap, 3);
        if (null != this.sSimpMainBusi) {
            _os.writeString(this.sSimpMainBusi, 4);
        }
        if (null != this.sMainBusi) {
            _os.writeString(this.sMainBusi, 5);
        }
        if (null != this.sBriefDes) {
            _os.writeString(this.sBriefDes, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sOrgUniCode = _is.readString(0, false);
        this.sOrgChiName = _is.readString(1, false);
        this.sBuildDate = _is.readString(2, false);
        // The current fRegCap is passed in alongside tag 3 as the read call's default argument.
        this.fRegCap = _is.readFloat(this.fRegCap, 3, false);
        this.sSimpMainBusi = _is.readString(4, false);
        this.sMainBusi = _is.readString(5, false);
        this.sBriefDes = _is.readString(6, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
