/*
 * Carries futures quote figures (settlement price, previous settlement price, open interest,
 * previous open interest, units per lot and a day increase) and writes all six under Jce tags 1 to
 * 6 every time, since none of them can be null. readFrom reads the same tags as optional and keeps
 * a field's current value when its tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockQhHq extends JceStruct {
    public double  dSettlementPrice        = 0.0;     //结算价
    public double  dPreSettlementPrice     = 0.0;     //前结算价
    public double  dOpenInterest           = 0.0;     //持仓
    public double  dPreOpenInterest        = 0.0;     //昨日持仓量
    public int     iEveryHand              = 0;       //单手=每手的股数
    public double  dDayIncrease            = 0.0;

    public HStockQhHq() {
    }

    public HStockQhHq(double dSettlementPrice, double dPreSettlementPrice, double dOpenInterest, double dPreOpenInterest, int iEveryHand, double dDayIncrease) {
        this.dSettlementPrice = dSettlementPrice;
        this.dPreSettlementPrice = dPreSettlementPrice;
        this.dOpenInterest = dOpenInterest;
        this.dPreOpenInterest = dPreOpenInterest;
        this.iEveryHand = iEveryHand;
        this.dDayIncrease = dDayIncrease;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Pushes this struct's double-precision setting, which affects how the five double fields
        // are written; popType closes it.
        _os.pushType(this._jce_double_precision_);

        _os.write(this.dSettlementPrice, 1);
        _os.write(this.dPreSettlementPrice, 2);
        _os.write(this.dOpenInterest, 3);
        _os.write(this.dPreOpenInterest, 4);
        // iEveryHand is the only int among the doubles, and readFrom passes an int fallback so it
        // decodes back into the same type.
        _os.write(this.iEveryHand, 5);
        _os.write(this.dDayIncrease, 6);
        _os.popType();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.pushType();

        // For example, decoding a message that has only tags 1 and 2 into a fresh object leaves
        // the other four fields at their initial zero values.
        this.dSettlementPrice = _is.read(this.dSettlementPrice, 1, false);
        this.dPreSettlementPrice = _is.read(this.dPreSettlementPrice, 2, false);
        this.dOpenInterest = _is.read(this.dOpenInterest, 3, false);
        this.dPreOpenInterest = _is.read(this.dPreOpenInterest, 4, false);
        this.iEveryHand = _is.read(this.iEveryHand, 5, false);
        this.dDayIncrease = _is.read(this.dDayIncrease, 6, false);
        // Keeps the precision setting read from the stream, so a later writeTo writes the doubles
        // with the same setting.
        _jce_double_precision_ = _is.popType();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
