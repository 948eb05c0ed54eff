/*
 * Identifies a stock by a short market code at tag 1 and a string code at tag 2, with matching JCE
 * write and read steps.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    /**
     * 市场代码
     */
    public short shtSetcode = 0;
    /**
     * 股票代码
     */
    public String sCode = "";

    public StockInfo() {
    }

    public StockInfo(short shtSetcode, String sCode) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // Written as a short to match the field type, and readFrom reads tag 1 back into the same
        // type; a null code is skipped at tag 2.
        _os.writeShort(this.shtSetcode, 1);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtSetcode = _is.read(this.shtSetcode, 1, false);
        this.sCode = _is.read(2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
