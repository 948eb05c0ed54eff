/*
 * Identifies a stock by market and code, writing them under JCE tags 1 and 2 and reading the same
 * tags back; unlike HStockSnapKey, its tags start at 1, not 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUnique extends JceStruct {
    /** 市场代码 */
    public short shtSetcode = 0;
    /** 股票代码 */
    public String sCode = "";

    public HStockUnique() {
    }

    public HStockUnique(short shtSetcode, String sCode) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(shtSetcode, 1);
        // A null code is not written, so a decoder sees tag 2 as absent and keeps its own value
        // for it.
        if (null != sCode) {
            _os.write(sCode, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        shtSetcode = _is.read(shtSetcode, 1, false);
        sCode = _is.readString(2, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

}
