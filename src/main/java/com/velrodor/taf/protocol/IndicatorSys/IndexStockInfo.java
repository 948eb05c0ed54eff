/*
 * Wire form of one stock: a market number and a code string at tags 1 and 2. The precision flag is
 * pushed before writing and popped back into the struct after reading.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexStockInfo extends JceStruct {

    public short shtMarket = 0;

    public String sCode = "";

    public IndexStockInfo() {
    }

    public IndexStockInfo(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.shtMarket, 1);
        // A null code is left out of the output rather than written.
        if (null != this.sCode) {
            _os.write(this.sCode, 2);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.read(2, false);
        this._jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
