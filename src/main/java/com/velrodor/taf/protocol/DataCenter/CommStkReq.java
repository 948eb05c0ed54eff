/*
 * A general request about one security: a business id at tag 0, a nested StkCodeInfo at tag 1 and
 * a unique security code at tag 2. writeTo omits any null member. readFrom reads all three as
 * optional and decodes the nested struct through a static StkCodeInfo template.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 通用请求包
 */
public final class CommStkReq extends JceStruct {

    /**
     * One template shared by every CommStkReq; readFrom passes it to read for tag 1 and casts the
     * result back to StkCodeInfo.
     */
    static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();

    /**
     * 平台标识
     */
    public String sBusId = "";

    /**
     * 证券代码信息
     */
    public StkCodeInfo stStkCodeInfo = null;

    /**
     * 唯一编码
     */
    public String sSecUniCode = "";

    public CommStkReq() {
    }

    public CommStkReq(String sBusId, StkCodeInfo stStkCodeInfo, String sSecUniCode) {
        this.sBusId = sBusId;
        // The code info is stored by reference, so later changes to that object appear in this
        // request's encoding.
        this.stStkCodeInfo = stStkCodeInfo;
        this.sSecUniCode = sSecUniCode;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        if (null != this.sBusId) {
            jceOutputStream.writeString(this.sBusId, 0);
        }
        if (null != this.stStkCodeInfo) {
            jceOutputStream.writeStruct(this.stStkCodeInfo, 1);
        }
        if (null != this.sSecUniCode) {
            jceOutputStream.writeString(this.sSecUniCode, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        sBusId = jceInputStream.readString(0, false);
        stStkCodeInfo = (StkCodeInfo) jceInputStream.read(cache_stStkCodeInfo, 1, false);
        sSecUniCode = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
