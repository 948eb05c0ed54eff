/*
 * Builds a query for basic security data: a business id plus three optional key lists, namely
 * unique security codes, StkCodeInfo entries and unique institution codes. writeTo sends each
 * non-null part at tags 0 to 3, and readFrom decodes them using static one-element sample arrays.
 * Any of the lists can be left null to omit it from the request.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 证券基础信息请求
 *
 */
public final class StkBasicInfoReq extends JceStruct {
    /**
     * Sample arrays for readArray; the static block gives each one element of the right type in
     * slot 0, either an empty string or a new StkCodeInfo.
     */
    static String[] cache_vStkUniCode = new String[1];
    static StkCodeInfo[] cache_vStkCodeInfo;
    static String[] cache_vOrgUniCode;

    /**
     * BusId
     */
    public String sBusId = "";

    /**
     * 唯一 证券代码
     */
    public String[] vStkUniCode = null;

    /**
     * 证券代码
     */
    public StkCodeInfo[] vStkCodeInfo = null;

    /**
     * 唯一 机构代码
     */
    public String[] vOrgUniCode = null;

    static {
        cache_vStkUniCode[0] = "";
        // Unlike the string samples, whose slot holds an empty string, this array needs a real
        // StkCodeInfo object in its slot.
        cache_vStkCodeInfo = new StkCodeInfo[1];
        cache_vStkCodeInfo[0] = new StkCodeInfo();
        cache_vOrgUniCode = new String[1];
        cache_vOrgUniCode[0] = "";
    }

    public StkBasicInfoReq() {
    }

    public StkBasicInfoReq(String sBusId, String[] vStkUniCode, StkCodeInfo[] vStkCodeInfo, String[] vOrgUniCode) {
        this.sBusId = sBusId;
        this.vStkUniCode = vStkUniCode;
        this.vStkCodeInfo = vStkCodeInfo;
        this.vOrgUniCode = vOrgUniCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(this._jce_double_precision_);
        if (null != this.sBusId) {
            _os.writeString(this.sBusId, 0);
        }
        if (null != this.vStkUniCode) {
            // Only null is skipped, so an empty array is still written at its tag.
            _os.writeArray(this.vStkUniCode, 1);
        }
        if (null != this.vStkCodeInfo) {
            _os.writeArray(this.vStkCodeInfo, 2);
        }
        if (null != this.vOrgUniCode) {
            _os.writeArray(this.vOrgUniCode, 3);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.sBusId = _is.readString(0, false);
        this.vStkUniCode = _is.readArray(cache_vStkUniCode, 1, false);
        this.vStkCodeInfo = _is.readArray(cache_vStkCodeInfo, 2, false);
        this.vOrgUniCode = _is.readArray(cache_vOrgUniCode, 3, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
