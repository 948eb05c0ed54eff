/*
 * Holds five counts of institutions for a bar chart, grouped by rating (sell, redeem, neutral,
 * increase and buy), as ints under tags 0 to 4. Every count is a primitive, so writeTo always
 * emits all five tags, and readFrom reads them as optional in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 柱形图相关数据
 */
public final class BarChart extends JceStruct {

    /**
     * 卖出机构个数
     */
    public int iSellOrgNum = 0;

    /**
     * 赎回机构个数
     */
    public int iRedemOrgNum = 0;

    /**
     * 中性机构个数
     */
    public int iNeuterOrgNum = 0;

    /**
     * 增持机构个数
     */
    public int iIncreOrgNum = 0;

    /**
     * 买入机构个数
     */
    public int iBuyOrgNum = 0;

    public BarChart() {
    }

    public BarChart(int iSellOrgNum, int iRedemOrgNum, int iNeuterOrgNum, int iIncreOrgNum, int iBuyOrgNum) {
        this.iSellOrgNum = iSellOrgNum;
        this.iRedemOrgNum = iRedemOrgNum;
        this.iNeuterOrgNum = iNeuterOrgNum;
        this.iIncreOrgNum = iIncreOrgNum;
        this.iBuyOrgNum = iBuyOrgNum;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        // The tags follow the order sell, redeem, neutral, increase, buy. Changing a tag number
        // would make this struct disagree with data encoded under the old numbering.
        jceOutputStream.writeInt(this.iSellOrgNum, 0);
        jceOutputStream.writeInt(this.iRedemOrgNum, 1);
        jceOutputStream.writeInt(this.iNeuterOrgNum, 2);
        jceOutputStream.writeInt(this.iIncreOrgNum, 3);
        jceOutputStream.writeInt(this.iBuyOrgNum, 4);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Each read gets the field's current value, 0 on a fresh instance, as its first argument.
        iSellOrgNum = jceInputStream.readInt(this.iSellOrgNum, 0, false);
        iRedemOrgNum = jceInputStream.readInt(this.iRedemOrgNum, 1, false);
        iNeuterOrgNum = jceInputStream.readInt(this.iNeuterOrgNum, 2, false);
        iIncreOrgNum = jceInputStream.readInt(this.iIncreOrgNum, 3, false);
        iBuyOrgNum = jceInputStream.readInt(this.iBuyOrgNum, 4, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
