/*
 * Encodes one order-detail entry of four numeric values at tags 0 to 3. Every field is a
 * primitive, so writeTo always emits all four tags, while readFrom treats each tag as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 数字精灵单次新得股或监控股委单明细
 */
public final class HSZDetail extends JceStruct {

    public int iTime = 0;

    /**
     * 买卖单数
     */
    public int iNum = 0;

    /**
     * 价格
     */
    public double dPrice = 0.0;

    /**
     * 委托量
     */
    public double dVol = 0.0;

    public HSZDetail() {
    }

    public HSZDetail(int iTime, int iNum, double dPrice, double dVol) {
        this.iTime = iTime;
        this.iNum = iNum;
        this.dPrice = dPrice;
        this.dVol = dVol;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        _os.write(this.iTime, 0);
        _os.write(this.iNum, 1);
        _os.write(this.dPrice, 2);
        _os.write(this.dVol, 3);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // Each read passes the field's current value as the default, so a missing tag leaves a new
        // instance at 0 or 0.0. HSZFY uses this class as the element type of its vDetail array.
        this.iTime = _is.read(this.iTime, 0, false);
        this.iNum = _is.read(this.iNum, 1, false);
        this.dPrice = _is.read(this.dPrice, 2, false);
        this.dVol = _is.read(this.dVol, 3, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
