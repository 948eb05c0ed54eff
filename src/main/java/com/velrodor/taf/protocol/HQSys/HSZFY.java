/*
 * Encodes one stock entry at tags 0 to 8: market, code, name, price, change, counts, amounts, and
 * an array of HSZDetail order entries. writeTo always writes the numeric fields and skips null
 * strings and a null detail array. readFrom decodes the same tags in ascending order, all as
 * optional. The static cache_vDetail array gives readFrom the element type it needs to rebuild
 * vDetail.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 数字精灵
 */
public final class HSZFY extends JceStruct {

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
     * 委托数量
     */
    public int iNum = 0;

    /**
     * 成交量
     */
    public double vol = 0;

    /**
     * 成交额
     */
    public double value = 0;

    /**
     * 委托单详情（买卖）
     */
    public com.velrodor.taf.protocol.HQSys.HSZDetail[] vDetail = null;

    public HSZFY() {
    }

    public HSZFY(short shtSetcode, String sCode, String sName, double fPrice, float fChg, int iNum, double vol, double value, com.velrodor.taf.protocol.HQSys.HSZDetail[] vDetail) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPrice = fPrice;
        this.fChg = fChg;
        this.iNum = iNum;
        this.vol = vol;
        this.value = value;
        this.vDetail = vDetail;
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
        // fPrice is a double and fChg is a float, so tags 3 and 4 carry different numeric widths.
        // Changing either field's type changes what the peer must decode.
        _os.write(this.fPrice, 3);
        _os.write(this.fChg, 4);
        _os.write(this.iNum, 5);
        _os.write(this.vol, 6);
        _os.write(this.value, 7);
        // A null vDetail omits tag 8 altogether rather than writing an empty array.
        if (null != this.vDetail) {
            _os.write(this.vDetail, 8);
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
        this.iNum = _is.read(this.iNum, 5, false);
        this.vol = _is.read(this.vol, 6, false);
        this.value = _is.read(this.value, 7, false);
        // cache_vDetail is passed as a template, and its single element tells the stream to decode
        // each entry as an HSZDetail.
        this.vDetail = _is.read(cache_vDetail, 8, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static com.velrodor.taf.protocol.HQSys.HSZDetail[] cache_vDetail;

    static {
        // This one-element array is built once at class load, so every readFrom has a typed
        // template for tag 8.
        cache_vDetail = new HSZDetail[1];
        cache_vDetail[0] = new HSZDetail();
    }
}
