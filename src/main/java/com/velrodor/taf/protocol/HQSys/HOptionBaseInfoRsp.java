/*
 * Carries the reply to the option base info request: an array of HOptionBaseInfo records under tag
 * 0. writeTo leaves the tag out when the array is null. readFrom decodes the array as optional,
 * with a one-element static prototype array as the element template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 期权基本信息返回
 */
public final class HOptionBaseInfoRsp extends JceStruct {

    /**
     * The single HOptionBaseInfo here gives readArray the element type. Its length of one is only
     * a template and does not reflect how many records are decoded.
     */
    static HOptionBaseInfo[] cache_vBaseInfo;

    static {
        cache_vBaseInfo = new HOptionBaseInfo[1];
        cache_vBaseInfo[0] = new HOptionBaseInfo();
    }

    /** 期权基本信息 */
    public HOptionBaseInfo[] vBaseInfo = null;

    public HOptionBaseInfoRsp() {
    }

    public HOptionBaseInfoRsp(HOptionBaseInfo[] vBaseInfo) {
        this.vBaseInfo = vBaseInfo;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (this.vBaseInfo != null) {
            _os.writeArray(this.vBaseInfo, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vBaseInfo = _is.readArray(cache_vBaseInfo, 0, false);
        _jce_double_precision_ = _is.popType();
    }
}
