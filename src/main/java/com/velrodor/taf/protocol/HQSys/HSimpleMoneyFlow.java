/*
 * Encodes a stock's main money flow as a double net amount at tag 0 and a float ratio at tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股资金流向
 */
public final class HSimpleMoneyFlow extends JceStruct {

    /**
     * 主力净流入（买入 - 卖出)
     */
    public double fMainBuy = 0;


    /**
     * 主力买入占当日流入比
     */
    public float fMainRatio = 0;

    public HSimpleMoneyFlow() {
    }

    public HSimpleMoneyFlow(double fMainBuy, float fMainRatio) {
        this.fMainBuy = fMainBuy;
        this.fMainRatio = fMainRatio;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.pushType(_jce_double_precision_);
        // The net amount is a double and the ratio is a float, so the two tags use different
        // numeric widths. Both are written on every call.
        _os.write(this.fMainBuy, 0);
        _os.write(this.fMainRatio, 1);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();
        // An absent tag leaves the field at its current value, which is 0 for a new instance.
        this.fMainBuy = _is.read(this.fMainBuy, 0, false);
        this.fMainRatio = _is.read(this.fMainRatio, 1, false);
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
