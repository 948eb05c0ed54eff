/*
 * Wraps the report reply as one array of HSZFYCom entries at tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 牛眼快报（一字板）响应
 */
public final class HSZFYComRsp extends JceStruct {

    /**
     * 一字板详情
     */
    public HSZFYCom[] vMonit = null;

    public HSZFYComRsp() {
    }

    public HSZFYComRsp(HSZFYCom[] vMonit) {
        this.vMonit = vMonit;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // A null vMonit writes no tag 0.
        if (null != this.vMonit) {
            _os.write(this.vMonit, 0);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // The single HSZFYCom element in cache_vMonit gives the stream the type to decode each
        // array entry into.
        this.vMonit = _is.read(cache_vMonit, 0, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static com.velrodor.taf.protocol.HQSys.HSZFYCom[] cache_vMonit;

    static {
        cache_vMonit = new com.velrodor.taf.protocol.HQSys.HSZFYCom[1];
        cache_vMonit[0] = new HSZFYCom();
    }
}
