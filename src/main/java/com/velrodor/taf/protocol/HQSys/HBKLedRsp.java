/*
 * Response holding the ranked sector list as an array of HBKLedData, written and read under tag 1
 * only.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  板块排行应答
 */
public final class HBKLedRsp extends JceStruct {

    /**
     *  返回的板块列表
     */
    public HBKLedData[] vRank;

    static HBKLedData[] cache_vRank;

    public HBKLedRsp() {
        super();

        vRank = null;
    }

    public HBKLedRsp(HBKLedData[] vRank) {
        super();

        this.vRank = vRank;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null list writes nothing for tag 1, and readFrom reads tag 1 as optional, so a message
        // without it is accepted.
        if (null != vRank) {
            _os.writeArray(vRank, 1);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        vRank = _is.readArray(cache_vRank, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Single-element sample whose element type guides readArray when decoding tag 1.
        cache_vRank = new HBKLedData[1];
        cache_vRank[0] = new HBKLedData();
    }

}
