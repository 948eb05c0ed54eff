/*
 * Holds twelve net-flow figures as doubles, paired as an inflow amount and a ratio for each of six
 * fund classes: main, retail, super-large, large, middle and small. writeTo emits them under tags
 * 1 to 12 in declaration order and readFrom reads the same tags back, so field, tag and
 * constructor position line up one to one.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 大单资金流向趋势
 */
public final class HMFlowTrend extends JceStruct {
    /**
     * 主力净流入量
     */
    public double fMainMoneyInflow = 0.0d;
    /**
     * 主力净流比率
     */
    public double fMainMoneyRatio = 0.0d;
    /**
     * 散户净流入量
     */
    public double fRetailMoneyInflow = 0.0d;
    /**
     * 散户净流比率
     */
    public double fRetailMoneyRatio = 0.0d;
    /**
     * 超大资金净流入量
     */
    public double fSuperLargeInflow = 0.0d;
    /**
     * 超大资金净流比率
     */
    public double fSuperLargeRatio = 0.0d;
    /**
     * 大资金净流入量
     */
    public double fLargeInflow = 0.0d;
    /**
     * 大资金净流比例
     */
    public double fLargeRatio = 0.0d;
    /**
     * 中资金净流入量
     */
    public double fMiddleInflow = 0.0d;
    /**
     * 中资金净流比例
     */
    public double fMiddleRatio = 0.0d;
    /**
     * 小资金净流入量
     */
    public double fSmallInflow = 0.0d;
    /**
     * 小资金净流比例
     */
    public double fSmallRatio = 0.0d;

    public HMFlowTrend() {
    }

    /**
     * Takes twelve positional doubles of one type, so the compiler cannot catch a swapped pair.
     * Keep the order inflow then ratio for main, retail, super-large, large, middle and small,
     * which matches tags 1 to 12.
     */
    public HMFlowTrend(double ftrendin, double ftrendmr, double ftrendrin, double ftrendrr, double ftrendsin, double ftrendsr, double ftrendlin, double ftrendlr, double ftrendmmin, double ftrendmmr, double ftrendsmin, double ftrendsmr) {
        this.fMainMoneyInflow = ftrendin;
        this.fMainMoneyRatio = ftrendmr;
        this.fRetailMoneyInflow = ftrendrin;
        this.fRetailMoneyRatio = ftrendrr;
        this.fSuperLargeInflow = ftrendsin;
        this.fSuperLargeRatio = ftrendsr;
        this.fLargeInflow = ftrendlin;
        this.fLargeRatio = ftrendlr;
        this.fMiddleInflow = ftrendmmin;
        this.fMiddleRatio = ftrendmmr;
        this.fSmallInflow = ftrendsmin;
        this.fSmallRatio = ftrendsmr;
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        // Every value is written unconditionally; no null check is needed because all twelve
        // fields are primitives.
        jos.pushType(this._jce_double_precision_);
        jos.writeDouble(this.fMainMoneyInflow, 1);
        jos.writeDouble(this.fMainMoneyRatio, 2);
        jos.writeDouble(this.fRetailMoneyInflow, 3);
        jos.writeDouble(this.fRetailMoneyRatio, 4);
        jos.writeDouble(this.fSuperLargeInflow, 5);
        jos.writeDouble(this.fSuperLargeRatio, 6);
        jos.writeDouble(this.fLargeInflow, 7);
        jos.writeDouble(this.fLargeRatio, 8);
        jos.writeDouble(this.fMiddleInflow, 9);
        jos.writeDouble(this.fMiddleRatio, 10);
        jos.writeDouble(this.fSmallInflow, 11);
        jos.writeDouble(this.fSmallRatio, 12);
        jos.popType();
    }

    @Override
    public void readFrom(JceInputStream jis) {
        jis.pushType();
        // Each read passes the field's current value as the fallback and false for required, so a
        // missing tag leaves that field unchanged. On a fresh instance, a payload carrying only
        // tags 1 and 2 leaves the other ten figures at 0.0.
        this.fMainMoneyInflow = jis.readDouble(this.fMainMoneyInflow, 1, false);
        this.fMainMoneyRatio = jis.readDouble(this.fMainMoneyRatio, 2, false);
        this.fRetailMoneyInflow = jis.readDouble(this.fRetailMoneyInflow, 3, false);
        this.fRetailMoneyRatio = jis.readDouble(this.fRetailMoneyRatio, 4, false);
        this.fSuperLargeInflow = jis.readDouble(this.fSuperLargeInflow, 5, false);
        this.fSuperLargeRatio = jis.readDouble(this.fSuperLargeRatio, 6, false);
        this.fLargeInflow = jis.readDouble(this.fLargeInflow, 7, false);
        this.fLargeRatio = jis.readDouble(this.fLargeRatio, 8, false);
        this.fMiddleInflow = jis.readDouble(this.fMiddleInflow, 9, false);
        this.fMiddleRatio = jis.readDouble(this.fMiddleRatio, 10, false);
        this.fSmallInflow = jis.readDouble(this.fSmallInflow, 11, false);
        this.fSmallRatio = jis.readDouble(this.fSmallRatio, 12, false);
        this._jce_double_precision_ = jis.popType();
    }
}
