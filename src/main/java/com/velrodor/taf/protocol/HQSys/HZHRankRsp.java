/*
 * Wraps the ranking reply as a single array of HZHRankData under tag 1, read and written through
 * the stream's array calls. The one-element cache_vRank array exists so readArray knows the
 * element type, and a null vRank is not written at all, leaving tag 1 absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HZHRankRsp extends JceStruct {
    static HZHRankData[] cache_vRank = new HZHRankData[]{new HZHRankData()};

    /**
     * 排行
     */
    public HZHRankData[] vRank = null;

    public HZHRankRsp() {
    }

    public HZHRankRsp(HZHRankData[] vRank) {
        this.vRank = vRank;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vRank = _is.readArray(cache_vRank, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vRank) {
            _os.writeArray(this.vRank, 1);
        }
        _os.popType();
    }
}
