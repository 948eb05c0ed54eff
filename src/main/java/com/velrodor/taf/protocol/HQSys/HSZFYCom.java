/*
 * Encodes one stock entry with market, code, name, price and change at tags 0 to 4. Tags 5 and 6
 * hold a buy-side and a sell-side DxjlUnit struct. writeTo omits null strings and null units.
 * readFrom decodes every tag as optional and uses the two static DxjlUnit instances as type
 * templates for the nested structs. HSZFYComRsp carries arrays of this type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 牛眼快报（一字板）详情
 */
public final class HSZFYCom extends JceStruct {

    /**
     * 市场
     */
    public short shtSetcode = 0;

    /**
     * 代码
     */
    public String sCode = "";

    /**
     * 股票简称
     */
    public String sName = "";

    /**
     * 成交价格
     */
    public double fPrice = 0;

    /**
     * 涨幅
     */
    public float fChg = 0;

    /**
     * 买一一字详情
     */
    public com.velrodor.taf.protocol.HQSys.DxjlUnit stBuyUnit = null;

    /**
     * 卖一一字详情
     */
    public com.velrodor.taf.protocol.HQSys.DxjlUnit stSellUnit = null;

    public HSZFYCom() {
    }

    public HSZFYCom(short shtSetcode, String sCode, String sName, double fPrice, float fChg, com.velrodor.taf.protocol.HQSys.DxjlUnit stBuyUnit, com.velrodor.taf.protocol.HQSys.DxjlUnit stSellUnit) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPrice = fPrice;
        this.fChg = fChg;
        this.stBuyUnit = stBuyUnit;
        this.stSellUnit = stSellUnit;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        if (null != this.sCode) {
            _os.write(this.sCode, 1);
        }
        if (null != this.sName) {
            _os.write(this.sName, 2);
        }
        _os.write(this.fPrice, 3);
        _os.write(this.fChg, 4);
        // Each unit may be null on its own and is written only when set. A reply can therefore
        // carry just the buy side or just the sell side.
        if (null != this.stBuyUnit) {
            _os.write(this.stBuyUnit, 5);
        }
        if (null != this.stSellUnit) {
            _os.write(this.stSellUnit, 6);
        }
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.read(1, false);
        this.sName = _is.read(2, false);
        this.fPrice = _is.read(this.fPrice, 3, false);
        this.fChg = _is.read(this.fChg, 4, false);
        // The result is cast to DxjlUnit, and cache_stBuyUnit only supplies the type. Tag 6
        // follows the same pattern with cache_stSellUnit.
        this.stBuyUnit = (com.velrodor.taf.protocol.HQSys.DxjlUnit) _is.read(cache_stBuyUnit, 5, false);
        this.stSellUnit = (com.velrodor.taf.protocol.HQSys.DxjlUnit) _is.read(cache_stSellUnit, 6, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Tags 5 and 6 each have their own template instance, and both are created once when the class
     * loads.
     */
    static com.velrodor.taf.protocol.HQSys.DxjlUnit cache_stBuyUnit = new DxjlUnit();

    static com.velrodor.taf.protocol.HQSys.DxjlUnit cache_stSellUnit = new DxjlUnit();
}
