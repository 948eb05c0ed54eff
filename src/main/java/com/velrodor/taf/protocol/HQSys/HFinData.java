/*
 * A flat record of 36 values (three shorts, one string, two longs and thirty doubles), each
 * carried under its own tag from 0 to 35 in the order the fields are declared. writeTo and
 * readFrom walk the same list in the same order, and the full constructor takes its arguments in
 * that order too, so adding, removing or moving a field must change all three together. It is the
 * element type of the record arrays in HFinBatchRsp and HFinDataRsp. No tag is required when
 * reading.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinData extends JceStruct {
    /**
     * Tag 0. readFrom passes each field's current value into read alongside its tag, so a freshly
     * built record starts every read from these zero defaults.
     */
    public short shtSetCode = (short) 0;
    /**
     * Tag 1, and the only reference-typed field; writeTo leaves it out of the stream when null,
     * and readFrom decodes it with readString, which takes no current-value argument.
     */
    public String sCode = "";
    /**
     * Tag 2, the only double placed before the short and long fields; the remaining doubles run
     * from tag 7 onward.
     */
    public double dFlowStock = 0.0d;
    public short shtAddr = (short) 0;
    public short shtHy = (short) 0;
    /**
     * Tags 5 and 6 are the two long fields; the write and read overloads used follow the declared
     * Java type, so changing these types changes which overloads encode and decode them.
     */
    public long lNewDate = 0;
    public long lStartDate = 0;
    public double dTotalStock = 0.0d;
    public double dNatinalStock = 0.0d;
    public double dFounderStock = 0.0d;
    public double dBStock = 0.0d;
    public double dHStock = 0.0d;
    public double dWorkerStock = 0.0d;
    public double dTotalValue = 0.0d;
    public double dFixedValue = 0.0d;
    public double dFlowValue = 0.0d;
    public double dWxValue = 0.0d;
    public double dLongValue = 0.0d;
    public double dFlowLoad = 0.0d;
    public double dLongLoad = 0.0d;
    public double dCapitalValue = 0.0d;
    public double dRightValue = 0.0d;
    public double dMainValue = 0.0d;
    public double dMainInterest = 0.0d;
    public double dOtherInterest = 0.0d;
    public double dBusInterest = 0.0d;
    public double dInvestInterest = 0.0d;
    public double dBuTieValue = 0.0d;
    public double dOutValue = 0.0d;
    public double dLoseAdjust = 0.0d;
    public double dProfitValue = 0.0d;
    public double dAfterTaxValue = 0.0d;
    public double dNetValue = 0.0d;
    public double dUnDistibuteValue = 0.0d;
    public double dAdjustValue = 0.0d;
    /**
     * Tag 35, the last field, a double like tags 7 to 34.
     */
    public double dHalfYearFlag = 0.0d;

    public HFinData() {
    }

    /**
     * The parameters follow tag order 0 to 35 exactly, so a positional call maps argument n to tag
     * n; for example, the third argument, dFlowStock, lands on tag 2. With this many doubles and
     * shorts in a row, two swapped arguments of the same type still compile.
     */
    public HFinData(short shtSetCode, String sCode, double dFlowStock, short shtAddr, short shtHy, long lNewDate, long lStartDate, double dTotalStock, double dNatinalStock, double dFounderStock, double dBStock, double dHStock, double dWorkerStock, double dTotalValue, double dFixedValue, double dFlowValue, double dWxValue, double dLongValue, double dFlowLoad, double dLongLoad, double dCapitalValue, double dRightValue, double dMainValue, double dMainInterest, double dOtherInterest, double dBusInterest, double dInvestInterest, double dBuTieValue, double dOutValue, double dLoseAdjust, double dProfitValue, double dAfterTaxValue, double dNetValue, double dUnDistibuteValue, double dAdjustValue, double dHalfYearFlag) {
        this.shtSetCode = shtSetCode;
        this.sCode = sCode;
        this.dFlowStock = dFlowStock;
        this.shtAddr = shtAddr;
        this.shtHy = shtHy;
        this.lNewDate = lNewDate;
        this.lStartDate = lStartDate;
        this.dTotalStock = dTotalStock;
        this.dNatinalStock = dNatinalStock;
        this.dFounderStock = dFounderStock;
        this.dBStock = dBStock;
        this.dHStock = dHStock;
        this.dWorkerStock = dWorkerStock;
        this.dTotalValue = dTotalValue;
        this.dFixedValue = dFixedValue;
        this.dFlowValue = dFlowValue;
        this.dWxValue = dWxValue;
        this.dLongValue = dLongValue;
        this.dFlowLoad = dFlowLoad;
        this.dLongLoad = dLongLoad;
        this.dCapitalValue = dCapitalValue;
        this.dRightValue = dRightValue;
        this.dMainValue = dMainValue;
        this.dMainInterest = dMainInterest;
        this.dOtherInterest = dOtherInterest;
        this.dBusInterest = dBusInterest;
        this.dInvestInterest = dInvestInterest;
        this.dBuTieValue = dBuTieValue;
        this.dOutValue = dOutValue;
        this.dLoseAdjust = dLoseAdjust;
        this.dProfitValue = dProfitValue;
        this.dAfterTaxValue = dAfterTaxValue;
        this.dNetValue = dNetValue;
        this.dUnDistibuteValue = dUnDistibuteValue;
        this.dAdjustValue = dAdjustValue;
        this.dHalfYearFlag = dHalfYearFlag;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Pushes the record's _jce_double_precision_ setting before the 36 field writes, and
        // popType at the end closes it, so the pair brackets every write.
        jceOutputStream.pushType(_jce_double_precision_);
        // Primitive fields are written unconditionally; only sCode, a reference, is guarded
        // against null.
        jceOutputStream.write(this.shtSetCode, 0);
        String sCode = this.sCode;
        if (sCode != null) {
            jceOutputStream.write(sCode, 1);
        }
        jceOutputStream.write(this.dFlowStock, 2);
        jceOutputStream.write(this.shtAddr, 3);
        jceOutputStream.write(this.shtHy, 4);
        jceOutputStream.write(this.lNewDate, 5);
        jceOutputStream.write(this.lStartDate, 6);
        jceOutputStream.write(this.dTotalStock, 7);
        jceOutputStream.write(this.dNatinalStock, 8);
        jceOutputStream.write(this.dFounderStock, 9);
        jceOutputStream.write(this.dBStock, 10);
        jceOutputStream.write(this.dHStock, 11);
        jceOutputStream.write(this.dWorkerStock, 12);
        jceOutputStream.write(this.dTotalValue, 13);
        jceOutputStream.write(this.dFixedValue, 14);
        jceOutputStream.write(this.dFlowValue, 15);
        jceOutputStream.write(this.dWxValue, 16);
        jceOutputStream.write(this.dLongValue, 17);
        jceOutputStream.write(this.dFlowLoad, 18);
        jceOutputStream.write(this.dLongLoad, 19);
        jceOutputStream.write(this.dCapitalValue, 20);
        jceOutputStream.write(this.dRightValue, 21);
        jceOutputStream.write(this.dMainValue, 22);
        jceOutputStream.write(this.dMainInterest, 23);
        jceOutputStream.write(this.dOtherInterest, 24);
        jceOutputStream.write(this.dBusInterest, 25);
        jceOutputStream.write(this.dInvestInterest, 26);
        jceOutputStream.write(this.dBuTieValue, 27);
        jceOutputStream.write(this.dOutValue, 28);
        jceOutputStream.write(this.dLoseAdjust, 29);
        jceOutputStream.write(this.dProfitValue, 30);
        jceOutputStream.write(this.dAfterTaxValue, 31);
        jceOutputStream.write(this.dNetValue, 32);
        jceOutputStream.write(this.dUnDistibuteValue, 33);
        jceOutputStream.write(this.dAdjustValue, 34);
        jceOutputStream.write(this.dHalfYearFlag, 35);
        jceOutputStream.popType();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        // Every read passes false as the required flag, so no tag has to be present. The first
        // argument is the field's own current value and the second is the tag, which must equal
        // the number used for that field in writeTo.
        this.shtSetCode = jceInputStream.read(this.shtSetCode, 0, false);
        // Decoded by readString, which takes no current-value argument, unlike the primitive reads
        // around it.
        this.sCode = jceInputStream.readString(1, false);
        this.dFlowStock = jceInputStream.read(this.dFlowStock, 2, false);
        this.shtAddr = jceInputStream.read(this.shtAddr, 3, false);
        this.shtHy = jceInputStream.read(this.shtHy, 4, false);
        this.lNewDate = jceInputStream.read(this.lNewDate, 5, false);
        this.lStartDate = jceInputStream.read(this.lStartDate, 6, false);
        this.dTotalStock = jceInputStream.read(this.dTotalStock, 7, false);
        this.dNatinalStock = jceInputStream.read(this.dNatinalStock, 8, false);
        this.dFounderStock = jceInputStream.read(this.dFounderStock, 9, false);
        this.dBStock = jceInputStream.read(this.dBStock, 10, false);
        this.dHStock = jceInputStream.read(this.dHStock, 11, false);
        this.dWorkerStock = jceInputStream.read(this.dWorkerStock, 12, false);
        this.dTotalValue = jceInputStream.read(this.dTotalValue, 13, false);
        this.dFixedValue = jceInputStream.read(this.dFixedValue, 14, false);
        this.dFlowValue = jceInputStream.read(this.dFlowValue, 15, false);
        this.dWxValue = jceInputStream.read(this.dWxValue, 16, false);
        this.dLongValue = jceInputStream.read(this.dLongValue, 17, false);
        this.dFlowLoad = jceInputStream.read(this.dFlowLoad, 18, false);
        this.dLongLoad = jceInputStream.read(this.dLongLoad, 19, false);
        this.dCapitalValue = jceInputStream.read(this.dCapitalValue, 20, false);
        this.dRightValue = jceInputStream.read(this.dRightValue, 21, false);
        this.dMainValue = jceInputStream.read(this.dMainValue, 22, false);
        this.dMainInterest = jceInputStream.read(this.dMainInterest, 23, false);
        this.dOtherInterest = jceInputStream.read(this.dOtherInterest, 24, false);
        this.dBusInterest = jceInputStream.read(this.dBusInterest, 25, false);
        this.dInvestInterest = jceInputStream.read(this.dInvestInterest, 26, false);
        this.dBuTieValue = jceInputStream.read(this.dBuTieValue, 27, false);
        this.dOutValue = jceInputStream.read(this.dOutValue, 28, false);
        this.dLoseAdjust = jceInputStream.read(this.dLoseAdjust, 29, false);
        this.dProfitValue = jceInputStream.read(this.dProfitValue, 30, false);
        this.dAfterTaxValue = jceInputStream.read(this.dAfterTaxValue, 31, false);
        this.dNetValue = jceInputStream.read(this.dNetValue, 32, false);
        this.dUnDistibuteValue = jceInputStream.read(this.dUnDistibuteValue, 33, false);
        this.dAdjustValue = jceInputStream.read(this.dAdjustValue, 34, false);
        this.dHalfYearFlag = jceInputStream.read(this.dHalfYearFlag, 35, false);
        // Stores whatever popType returns into the precision field, so a decoded record carries
        // that setting into any later writeTo call.
        this._jce_double_precision_ = jceInputStream.popType();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
