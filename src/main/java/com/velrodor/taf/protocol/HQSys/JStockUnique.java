/*
 * Identifies one security by a market number at tag 1 and a code string at tag 2, and tag 0 is not
 * used. HZHRankData puts its own market and code fields on the same two tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票的唯一标识
 */
public final class JStockUnique extends JceStruct {
    /**
     * 市场标识
     */
    public short shtSetcode = 0;
    /**
     * 证券代码
     */
    public String sCode = "";

    public JStockUnique() {
    }

    public JStockUnique(short shtSetcode, String sCode) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtSetcode = _is.readShort(this.shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeShort(this.shtSetcode, 1);
        // A null code is skipped, so only the market number reaches the stream, and the short is
        // always written even when 0.
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        _os.popType();
    }
}
