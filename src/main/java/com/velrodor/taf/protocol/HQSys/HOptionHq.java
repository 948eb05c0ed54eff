/*
 * Holds twelve float measures for one option, among them implied and historical volatility, the
 * greeks, leverage ratios, intrinsic value and premium ratio. It serializes them as tags 0 through
 * 11 in declaration order. Every field is a primitive float, so writeTo emits all twelve tags
 * unconditionally, zeros included. readFrom reads each tag back as optional, using the current
 * value as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 期权额外信息
 */
public final class HOptionHq extends JceStruct {

    /** 隐含波动率 */
    public float fImpliedVolatility = 0;
    /** 期权Delta */
    public float fDelta = 0;
    /** 期权gamma */
    public float fGamma = 0;
    /** 期权vega */
    public float fVega = 0;
    /** 期权theta */
    public float fTheta = 0;
    /** 期权rho */
    public float fRho = 0;
    /** 杠杆 */
    public float fLeverageRatio = 0;
    /** 实际杠杆 */
    public float fRealLeverageRatio = 0;
    /** 内在价值 */
    public float fInstrinsicValue = 0;
    /** 溢价率 */
    public float fPremiumRatio = 0;
    /** 虚实度 */
    public float fXushiDu = 0;
    /** 历史波动率 */
    public float fHisVol = 0;

    public HOptionHq() {
    }

    /**
     * Plain field-by-field assignment. The argument order matches the tag order used by writeTo
     * and readFrom: tag 0 for fImpliedVolatility through tag 11 for fHisVol.
     */
    public HOptionHq(float fImpliedVolatility, float fDelta, float fGamma, float fVega, float fTheta, float fRho, float fLeverageRatio, float fRealLeverageRatio, float fInstrinsicValue, float fPremiumRatio, float fXushiDu, float fHisVol) {
        this.fImpliedVolatility = fImpliedVolatility;
        this.fDelta = fDelta;
        this.fGamma = fGamma;
        this.fVega = fVega;
        this.fTheta = fTheta;
        this.fRho = fRho;
        this.fLeverageRatio = fLeverageRatio;
        this.fRealLeverageRatio = fRealLeverageRatio;
        this.fInstrinsicValue = fInstrinsicValue;
        this.fPremiumRatio = fPremiumRatio;
        this.fXushiDu = fXushiDu;
        this.fHisVol = fHisVol;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Writes floats only, so every value goes out at single precision. Any change to a field's
     * width has to be made in writeTo and readFrom together, because both methods name the type
     * for each tag.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.writeFloat(this.fImpliedVolatility, 0);
        _os.writeFloat(this.fDelta, 1);
        _os.writeFloat(this.fGamma, 2);
        _os.writeFloat(this.fVega, 3);
        _os.writeFloat(this.fTheta, 4);
        _os.writeFloat(this.fRho, 5);
        _os.writeFloat(this.fLeverageRatio, 6);
        _os.writeFloat(this.fRealLeverageRatio, 7);
        _os.writeFloat(this.fInstrinsicValue, 8);
        _os.writeFloat(this.fPremiumRatio, 9);
        _os.writeFloat(this.fXushiDu, 10);
        _os.writeFloat(this.fHisVol, 11);
        _os.popType();
    }

    /**
     * Reads tags 0 to 11 as optional. On a fresh instance a missing tag leaves its field at 0. On
     * a reused instance the field keeps whatever the previous read stored, because the current
     * value is the fallback.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        this.fImpliedVolatility = _is.readFloat(fImpliedVolatility, 0, false);
        this.fDelta = _is.readFloat(fDelta, 1, false);
        this.fGamma = _is.readFloat(fGamma, 2, false);
        this.fVega = _is.readFloat(fVega, 3, false);
        this.fTheta = _is.readFloat(fTheta, 4, false);
        this.fRho = _is.readFloat(fRho, 5, false);
        this.fLeverageRatio = _is.readFloat(fLeverageRatio, 6, false);
        this.fRealLeverageRatio = _is.readFloat(fRealLeverageRatio, 7, false);
        this.fInstrinsicValue = _is.readFloat(fInstrinsicValue, 8, false);
        this.fPremiumRatio = _is.readFloat(fPremiumRatio, 9, false);
        this.fXushiDu = _is.readFloat(fXushiDu, 10, false);
        this.fHisVol = _is.readFloat(fHisVol, 11, false);
        _jce_double_precision_ = _is.popType();
    }
}
