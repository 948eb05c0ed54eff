/*
 * Describes a stock by market, code and name plus a float rise value, and encodes them under JCE
 * tags 0 to 3. Numbering starts at tag 0 here, unlike SQtRec in the same package, which starts at
 * 1.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStocksInfo extends JceStruct {
    /**
     * 证券市场
     */
    public int iMarket = 0;
    /**
     * 证券代码
     */
    public String sCode = "";
    /**
     * 证券名称
     */
    public String sName = "";
    public float fRise = 0.0F;

    public SStocksInfo() {
    }

    public SStocksInfo(int iMarket, String sCode, String sName, float fRise) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fRise = fRise;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeInt(this.iMarket, 0);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 2);
        }
        // The rise value is written as a float rather than a double, so it keeps only single
        // precision on the wire and after decoding.
        _os.writeFloat(this.fRise, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.read(1, false);
        this.sName = _is.read(2, false);
        this.fRise = _is.read(this.fRise, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
