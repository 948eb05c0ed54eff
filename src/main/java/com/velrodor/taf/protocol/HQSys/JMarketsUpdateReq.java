/*
 * Asks for a security-list update since a given version, with a common header at tag 0, the
 * version as a long at tag 1 and a batch size at tag 2. Fields are read and written in tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 增量更新(拉代码表)
 */
public final class JMarketsUpdateReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * 请求头
     */
    public HeaderInfo stHeader = null;
    /**
     * 版本
     */
    public long lVersion = 0;
    /**
     * 需拉取的股票数
     */
    public int iSize = 500;

    public JMarketsUpdateReq() {
    }

    public JMarketsUpdateReq(HeaderInfo stHeader, long lVersion, int iSize) {
        this.stHeader = stHeader;
        this.lVersion = lVersion;
        this.iSize = iSize;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.stHeader = (HeaderInfo) _is.readStruct(cache_stHeader, 0, false);
        this.lVersion = _is.readLong(this.lVersion, 1, false);
        // iSize starts at 500 and its current value is the default here, so a fresh object
        // decoding a message without tag 2 ends up with 500.
        this.iSize = _is.readInt(this.iSize, 2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The header is optional on the wire, while version and size are always sent, even when 0.
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeLong(this.lVersion, 1);
        _os.writeInt(this.iSize, 2);
        _os.popType();
    }
}
