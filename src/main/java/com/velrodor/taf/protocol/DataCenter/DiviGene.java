/*
 * Holds dividend figures: a payout count at tag 0, a cumulative cash sum at tag 1 and the latest
 * dividend date as a string at tag 2. The count and the sum are primitives and are always written;
 * the date is left out when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分红相关信息
 */
public final class DiviGene extends JceStruct {

    /**
     * 分红次数
     */
    public int iDivCount = 0;

    /**
     * 累计分红金额
     */
    public float fDivCashSum = 0.0F;

    /**
     * 最近一次分红日期
     */
    public String sNearDivDate = "";

    public DiviGene() {
    }

    public DiviGene(int iDivCount, float fDivCashSum, String sNearDivDate) {
        this.iDivCount = iDivCount;
        this.fDivCashSum = fDivCashSum;
        this.sNearDivDate = sNearDivDate;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.pushType(_jce_double_precision_);
        jceOutputStream.writeInt(this.iDivCount, 0);
        // The sum is a single-precision float, so a large cumulative total keeps only about seven
        // significant digits.
        jceOutputStream.writeFloat(this.fDivCashSum, 1);
        if (null != this.sNearDivDate) {
            jceOutputStream.writeString(this.sNearDivDate, 2);
        }
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        iDivCount = jceInputStream.readInt(this.iDivCount, 0, false);
        fDivCashSum = jceInputStream.readFloat(this.fDivCashSum, 1, false);
        // The date stays a plain string; nothing here parses it or checks its format.
        sNearDivDate = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
