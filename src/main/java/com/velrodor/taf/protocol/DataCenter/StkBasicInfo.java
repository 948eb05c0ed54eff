/*
 * Describes one security as a flat tagged record: unique security and institution codes, security
 * code and short name, market type, small type, English short name, listing date and listing
 * status. writeTo emits the nine fields at tags 0 to 8 in declaration order, skipping null strings
 * but always writing the three ints. readFrom reads each tag back with none required.
 * StkBasicInfoRsp uses this type as the value type of its map, so changing a tag here also changes
 * that response's layout.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 证券基础信息
 *
 */
public final class StkBasicInfo extends JceStruct {
    static int cache_iMktTypePar;
    static int cache_iSecSmallTypePar;
    static int cache_iListStatusPar;

    /**
     * 唯一证券代码
     */
    public String sSecUniCode = "";

    /**
     * 唯一机构代码
     */
    public String sOrgUniCode = "";

    /**
     * 证券代码
     */
    public String sSecCode = "";

    /**
     * 证券简称
     */
    public String sSecShortName = "";

    /**
     * 证券市场类别, @enum SEC_MAR_PAR
     */
    public int iMktTypePar = 0;

    /**
     * 证券小类
     */
    public int iSecSmallTypePar = 0;

    /**
     * 证券英文简称
     */
    public String sSecSpeShortName = "";

    /**
     * 上市日期
     */
    public String slistDate = "";

    /**
     * 证券上市状态
     */
    public int iListStatusPar = 0;

    public StkBasicInfo() {
    }

    public StkBasicInfo(String sSecUniCode, String sOrgUniCode, String sSecCode, String sSecShortName, int iMktTypePar, int iSecSmallTypePar, String sSecSpeShortName, String slistDate, int iListStatusPar) {
        this.sSecUniCode = sSecUniCode;
        this.sOrgUniCode = sOrgUniCode;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.iMktTypePar = iMktTypePar;
        this.iSecSmallTypePar = iSecSmallTypePar;
        this.sSecSpeShortName = sSecSpeShortName;
        this.slistDate = slistDate;
        this.iListStatusPar = iListStatusPar;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.sSecUniCode) {
            _os.writeString(this.sSecUniCode, 0);
        }
        if (null != this.sOrgUniCode) {
            _os.writeString(this.sOrgUniCode, 1);
        }
        if (null != this.sSecCode) {
            _os.writeString(this.sSecCode, 2);
        }
        if (null != this.sSecShortName) {
            _os.writeString(this.sSecShortName, 3);
        }
        // iMktTypePar goes out as a plain int, so any value is sent unchanged, including values
        // outside SEC_MAR_PAR such as the 0 of a fresh object.
        _os.writeInt(this.iMktTypePar, 4);
        _os.writeInt(this.iSecSmallTypePar, 5);
        if (null != this.sSecSpeShortName) {
            _os.writeString(this.sSecSpeShortName, 6);
        }
        if (null != this.slistDate) {
            _os.writeString(this.slistDate, 7);
        }
        _os.writeInt(this.iListStatusPar, 8);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sSecUniCode = _is.readString(0, false);
        this.sOrgUniCode = _is.readString(1, false);
        this.sSecCode = _is.readString(2, false);
        this.sSecShortName = _is.readString(3, false);
        // The int reads pass the field's current value in with the tag; on a newly built object
        // that value is 0.
        this.iMktTypePar = _is.readInt(this.iMktTypePar, 4, false);
        this.iSecSmallTypePar = _is.readInt(this.iSecSmallTypePar, 5, false);
        this.sSecSpeShortName = _is.readString(6, false);
        this.slistDate = _is.readString(7, false);
        this.iListStatusPar = _is.readInt(this.iListStatusPar, 8, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
