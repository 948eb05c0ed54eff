/*
 * Asks for fresh records for a list of security codes, with a common header at tag 0 and the code
 * strings at tag 1. Both fields are optional on the wire: writeTo emits only those that are
 * non-null, and readFrom uses the static one-element prototypes for the header type and the string
 * element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 更新股票
 */
public final class JStockUpdateReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static String[] cache_vCode = new String[]{""};
    /**
     * 头部
     */
    public HeaderInfo stHeader = null;
    /**
     * 待更新的股票集合
     */
    public String[] vCode = null;

    public JStockUpdateReq() {
    }

    public JStockUpdateReq(HeaderInfo stHeader, String[] vCode) {
        this.stHeader = stHeader;
        this.vCode = vCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.vCode = _is.readArray(cache_vCode, 1, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        // An empty vCode array is still written as a zero-length array, unlike null, which omits
        // tag 1.
        if (null != this.vCode) {
            _os.writeArray(this.vCode, 1);
        }
        _os.popType();
    }
}
