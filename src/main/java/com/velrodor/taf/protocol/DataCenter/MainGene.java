/*
 * Holds four integer counts, a date string and a float, serialized under tags 0 to 5 in
 * declaration order. writeTo writes every primitive unconditionally and the date at tag 1 only
 * when it is not null. readFrom reads all six tags as not required, passing each numeric field's
 * current value, so a fresh object decodes from zeros and an empty date string. Both methods
 * bracket the fields with pushType and popType, and readFrom saves the popped result in the
 * inherited _jce_double_precision_ field.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 主力基因
 *
 */
public final class MainGene extends JceStruct {
    public int iDtlCount1y = 0;
    public String sNearDtlDate = "";
    public float fNearNetBuy = 0.0f;
    public int iSecTradeCount1y = 0;
    public int iCutCount1y = 0;
    public int iPremCount1y = 0;

    public MainGene() {
    }

    public MainGene(int iDtlCount1y, String sNearDtlDate, float fNearNetBuy, int iSecTradeCount1y, int iCutCount1y, int iPremCount1y) {
        this.iDtlCount1y = iDtlCount1y;
        this.sNearDtlDate = sNearDtlDate;
        this.fNearNetBuy = fNearNetBuy;
        this.iSecTradeCount1y = iSecTradeCount1y;
        this.iCutCount1y = iCutCount1y;
        this.iPremCount1y = iPremCount1y;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.pushType(_jce_double_precision_);
        output.write(iDtlCount1y, 0);
        // A null date leaves tag 1 out of the stream while tags 0 and 2 through 5 are still
        // written.
        if (sNearDtlDate != null) {
            output.write(sNearDtlDate, 1);
        }
        output.write(fNearNetBuy, 2);
        output.write(iSecTradeCount1y, 3);
        output.write(iCutCount1y, 4);
        output.write(iPremCount1y, 5);
        output.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.pushType();
        iDtlCount1y = jceInputStream.read(iDtlCount1y, 0, false);
        sNearDtlDate = jceInputStream.read(1, false);
        fNearNetBuy = jceInputStream.read(fNearNetBuy, 2, false);
        iSecTradeCount1y = jceInputStream.read(iSecTradeCount1y, 3, false);
        iCutCount1y = jceInputStream.read(iCutCount1y, 4, false);
        iPremCount1y = jceInputStream.read(iPremCount1y, 5, false);
        // Storing the popped value means a later writeTo on this object pushes the precision
        // setting that arrived with the data.
        _jce_double_precision_ = jceInputStream.popType();
    }
}
