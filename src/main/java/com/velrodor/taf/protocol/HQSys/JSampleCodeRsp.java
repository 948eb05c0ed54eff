/*
 * Returns the sampled security codes as a string array under tag 1. The one-element cache_vCode
 * array, holding an empty string, gives readArray its element type, and writeTo leaves tag 1 out
 * when vCode is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 响应
 */
public final class JSampleCodeRsp extends JceStruct {
    static String[] cache_vCode = new String[]{""};

    /**
     * 股票集合
     */
    public String[] vCode = null;

    public JSampleCodeRsp() {
    }

    public JSampleCodeRsp(String[] vCode) {
        this.vCode = vCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.vCode = _is.readArray(cache_vCode, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.vCode) {
            _os.writeArray(this.vCode, 1);
        }
        _os.popType();
    }
}
